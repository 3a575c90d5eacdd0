package unnamed;

/** A bounded pool of released objects; release returns one, acquire takes the last released or null. */
public final class RecordPool {
    private final Object[] items;
    private int size;

    public RecordPool(int max) {
        items = new Object[max];
    }

    public synchronized Object acquire() {
        if (size == 0) {
            return null;
        }
        Object item = items[--size];
        items[size] = null;
        return item;
    }

    /** A full pool drops the object. */
    public synchronized void release(Object item) {
        if (size < items.length) {
            items[size++] = item;
        }
    }
}
