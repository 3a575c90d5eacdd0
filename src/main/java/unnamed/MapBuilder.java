package unnamed;

import java.util.LinkedHashSet;

/** The elements of a SetBuilder in insertion order, n0 of them; d() ends building, after which adding fails. */
public final class MapBuilder {
    final LinkedHashSet<Object> a = new LinkedHashSet<>();
    public int n0;
    private boolean built;

    public void d() {
        built = true;
    }

    boolean add(Object element) {
        if (built) {
            throw new UnsupportedOperationException("The set is built");
        }
        boolean added = a.add(element);
        n0 = a.size();
        return added;
    }
}
