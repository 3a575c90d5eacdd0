package unnamed;

public final class xb0 {
    /** Rejects the input the caller was given. */
    public static void o(String message) {
        throw new IllegalArgumentException(message);
    }
}
