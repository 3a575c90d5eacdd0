package unnamed;

/**
 * Values values[0, size). A removed slot holds LongSparseArrayKt.DELETED and sets garbage; size()
 * and valueAt() first drop those slots, so indexes count live values only.
 */
public class LongSparseArray {
    public Object[] values = new Object[0];
    public int size;
    public boolean garbage;

    private void compact() {
        if (!garbage) {
            return;
        }
        int kept = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != LongSparseArrayKt.DELETED) {
                values[kept++] = values[i];
            }
        }
        for (int i = kept; i < size; i++) {
            values[i] = null;
        }
        size = kept;
        garbage = false;
    }

    public int size() {
        compact();
        return size;
    }

    public Object valueAt(int index) {
        compact();
        return values[index];
    }
}
