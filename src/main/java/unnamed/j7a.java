package unnamed;

public final class j7a {
    /** Fails with message when the state check is false. */
    public static void f(String message, boolean check) {
        if (!check) {
            throw new IllegalStateException(message);
        }
    }
}
