package unnamed;

import java.util.List;

/** A type: its constructor F, its arguments x, and b0, the simple (SimpleType) or flexible (FlexibleType) form it is. */
public abstract class KotlinType {
    public abstract TypeConstructor F();

    public abstract List<TypeProjection> x();

    public abstract UnwrappedType b0();
}
