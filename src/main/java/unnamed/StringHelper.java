package unnamed;

public final class StringHelper {
    private StringHelper() {
    }

    /** One step of a field-by-field hash: (hash + s.hashCode()) * multiplier. */
    public static int hashCombine(int hash, int multiplier, String s) {
        return (hash + s.hashCode()) * multiplier;
    }
}
