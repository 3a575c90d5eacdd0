package unnamed;

import java.util.List;

/** A flexible type ranging from lower y to upper X; it reads as its lower bound. */
public final class FlexibleType extends UnwrappedType {
    public final SimpleType y;
    public final SimpleType X;

    public FlexibleType(SimpleType y, SimpleType X) {
        this.y = y;
        this.X = X;
    }

    @Override
    public TypeConstructor F() {
        return y.F();
    }

    @Override
    public List<TypeProjection> x() {
        return y.x();
    }
}
