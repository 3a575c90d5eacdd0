package unnamed;

public final class Errors {
    private Errors() {
    }

    /** Rejects a bad argument with the given message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
