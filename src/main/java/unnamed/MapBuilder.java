package unnamed;

import java.util.LinkedHashSet;

/** The backing of a SetBuilder: its keys in insertion order and their number, size; build() ends building, after which adding fails. */
public final class MapBuilder {
    final LinkedHashSet<Object> keys = new LinkedHashSet<>();
    public int size;
    private boolean built;

    public void build() {
        built = true;
    }

    boolean add(Object element) {
        if (built) {
            throw new UnsupportedOperationException("The set is built");
        }
        boolean added = keys.add(element);
        size = keys.size();
        return added;
    }
}
