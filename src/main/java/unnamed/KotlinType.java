package unnamed;

import java.util.List;

/** A type: its constructor, its arguments, and unwrap(), the simple (SimpleType) or flexible (FlexibleType) form it is. */
public abstract class KotlinType {
    public abstract TypeConstructor getConstructor();

    public abstract List<TypeProjection> getArguments();

    public abstract UnwrappedType unwrap();
}
