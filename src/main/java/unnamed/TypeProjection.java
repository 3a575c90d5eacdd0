package unnamed;

/** A type argument, projecting its type. */
public class TypeProjection {
    public final KotlinType type;

    public TypeProjection(KotlinType type) {
        this.type = type;
    }

    public KotlinType getType() {
        return type;
    }
}
