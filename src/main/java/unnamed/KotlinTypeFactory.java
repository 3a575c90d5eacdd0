package unnamed;

public final class KotlinTypeFactory {
    /** The flexible type from lower to upper; equal bounds give that one type. */
    public static UnwrappedType flexibleType(SimpleType lower, SimpleType upper) {
        return lower == upper ? lower : new FlexibleType(lower, upper);
    }
}
