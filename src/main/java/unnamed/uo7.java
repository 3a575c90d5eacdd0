package unnamed;

/** For branches that cannot be reached. */
public final class uo7 {
    private uo7() {
    }

    public static void a() {
        throw new IllegalStateException("Unreachable");
    }
}
