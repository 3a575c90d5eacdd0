package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The prop setters of one view manager class, by prop name (a). */
public final class wv7 {
    public final Map a = new HashMap<>();
}
