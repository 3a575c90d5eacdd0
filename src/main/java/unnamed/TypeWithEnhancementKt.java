package unnamed;

public final class TypeWithEnhancementKt {
    /** type with origin's enhancement; no type in this model carries one, so type is the result. */
    public static UnwrappedType inheritEnhancement(UnwrappedType type, UnwrappedType origin) {
        return type;
    }
}
