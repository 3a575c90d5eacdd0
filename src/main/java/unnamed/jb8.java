package unnamed;

public final class jb8 {
    /** Marks a removed slot of y74. */
    public static final Object a = new Object();
}
