package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The prop setters of one view manager class, by prop name. */
public final class PropSetterMap {
    public final Map byName = new HashMap<>();
}
