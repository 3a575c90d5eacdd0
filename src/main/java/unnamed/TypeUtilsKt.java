/*
 * Builds a copy of a type whose every argument is a star projection of the matching constructor
 * parameter, in parameter order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TypeUtilsKt {
    /** type with each argument replaced by a star projection of its parameter. */
    public static UnwrappedType replaceArgumentsWithStarProjections(SimpleType type) {
        List<TypeParameterDescriptor> parameters = type.getConstructor().getParameters();
        // A constructor with no parameters returns the same instance, not a copy.
        if (parameters.isEmpty()) {
            return type;
        }
        List<TypeProjection> arguments = new ArrayList<>();
        for (TypeParameterDescriptor parameter : parameters) {
            arguments.add(new StarProjectionImpl(parameter));
        }
        return TypeSubstitutionKt.replace(type, arguments, null, 2);
    }
}
