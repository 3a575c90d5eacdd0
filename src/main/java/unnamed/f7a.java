package unnamed;

/** Argument checks. */
public final class f7a {
    private f7a() {
    }

    public static void e(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
