/*
 * Guard helpers that throw unchecked exceptions when a state flag is false or an index falls
 * outside 0..size-1.
 */
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            // Index 3 with size 3 fails, since valid indices stop at 2.
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }
}
