package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An unmodifiable copy of a list (a); X is the shared empty one. */
public final class gh7 {
    public static final gh7 X = new gh7(Collections.emptyList());
    public final List a;

    public gh7(List list) {
        this.a = Collections.unmodifiableList(new ArrayList<>(list));
    }
}
