package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An unmodifiable copy of a list (list); EMPTY is the shared empty one. */
public final class ImmutableListHolder {
    public static final ImmutableListHolder EMPTY = new ImmutableListHolder(Collections.emptyList());
    public final List list;

    public ImmutableListHolder(List list) {
        this.list = Collections.unmodifiableList(new ArrayList<>(list));
    }
}
