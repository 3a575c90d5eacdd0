/*
 * The constructor and argument projections are stored as given and returned by the UnwrappedType
 * getters; the list reference is kept, so later changes the caller makes to it show through.
 */
package unnamed;

import java.util.List;

/** A simple type: a constructor applied to arguments. */
public class SimpleType extends UnwrappedType {
    public final TypeConstructor constructor;
    public final List<TypeProjection> arguments;

    public SimpleType(TypeConstructor constructor, List<TypeProjection> arguments) {
        this.constructor = constructor;
        this.arguments = arguments;
    }

    @Override
    public TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public List<TypeProjection> getArguments() {
        return arguments;
    }
}
