package unnamed;

/** For branches that cannot be reached. */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new IllegalStateException("Unreachable");
    }
}
