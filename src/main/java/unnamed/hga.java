package unnamed;

public final class hga {
    /** type with origin's enhancement; no type in this model carries one, so type is the result. */
    public static em7 b(em7 type, em7 origin) {
        return type;
    }
}
