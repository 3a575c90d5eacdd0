package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** A set that is filled, then built (x.d()) and read. y is the shared empty, built set. */
public final class SetBuilder extends AbstractSet<Object> {
    public static final SetBuilder y = new SetBuilder();
    public final MapBuilder x = new MapBuilder();

    static {
        y.x.d();
    }

    @Override
    public boolean add(Object element) {
        return x.add(element);
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.unmodifiableSet(x.a).iterator();
    }

    @Override
    public int size() {
        return x.n0;
    }
}
