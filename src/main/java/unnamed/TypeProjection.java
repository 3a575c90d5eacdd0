package unnamed;

/** A type argument, projecting type a. */
public class TypeProjection {
    public final KotlinType a;

    public TypeProjection(KotlinType a) {
        this.a = a;
    }

    public KotlinType b() {
        return a;
    }
}
