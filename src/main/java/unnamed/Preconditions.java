package unnamed;

public final class Preconditions {
    /** Fails with message when the state check is false. */
    public static void checkState(String message, boolean check) {
        if (!check) {
            throw new IllegalStateException(message);
        }
    }
}
