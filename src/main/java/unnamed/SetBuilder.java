package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** A set that is filled, then built (backing.build()) and read. EMPTY is the shared empty, built set. */
public final class SetBuilder extends AbstractSet<Object> {
    public static final SetBuilder EMPTY = new SetBuilder();
    public final MapBuilder backing = new MapBuilder();

    static {
        EMPTY.backing.build();
    }

    @Override
    public boolean add(Object element) {
        return backing.add(element);
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.unmodifiableSet(backing.keys).iterator();
    }

    @Override
    public int size() {
        return backing.size;
    }
}
