package unnamed;

import java.util.List;

/** A simple type: a constructor applied to arguments. */
public class SimpleType extends UnwrappedType {
    public final TypeConstructor a;
    public final List<TypeProjection> b;

    public SimpleType(TypeConstructor a, List<TypeProjection> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public TypeConstructor F() {
        return a;
    }

    @Override
    public List<TypeProjection> x() {
        return b;
    }
}
