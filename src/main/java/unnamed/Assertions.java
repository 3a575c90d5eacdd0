/*
 * A helper that throws IllegalArgumentException, with no message, when a condition is false.
 */
package unnamed;

/** Argument checks. */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
