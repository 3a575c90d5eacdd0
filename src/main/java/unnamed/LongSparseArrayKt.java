package unnamed;

public final class LongSparseArrayKt {
    /** Marks a removed slot of LongSparseArray. */
    public static final Object DELETED = new Object();
}
