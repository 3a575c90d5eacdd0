package unnamed;

/** A bounded pool of released objects; c releases one, acquire takes the last released or null. */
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

    /** False when the pool is full and the object is dropped. */
    public synchronized boolean c(Object item) {
        if (size == items.length) {
            return false;
        }
        items[size++] = item;
        return true;
    }
}
