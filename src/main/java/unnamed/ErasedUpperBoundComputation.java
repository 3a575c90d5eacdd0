package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 (the one used): the erased upper bound of DataToEraseUpperBound's parameter. The type parameters its bounds
 * name are erased first with the parameter marked visited, and the bounds are then rewritten with
 * those results; a visited parameter, or no bound, gives the eraser's default type.
 */
public final class ErasedUpperBoundComputation implements Function1 {
    private final TaggedHolder eraser;

    public ErasedUpperBoundComputation(int kind, TaggedHolder eraser) {
        this.eraser = eraser;
    }

    @Override
    public Object invoke(Object argument) {
        DataToEraseUpperBound data = (DataToEraseUpperBound) argument;
        TypeParameterDescriptor parameter = data.a;
        ErasureTypeAttributes attributes = data.b;
        Set<TypeParameterDescriptor> visited = attributes.e;
        if (visited != null && visited.contains(parameter)) {
            return eraser.resolveType(attributes);
        }
        Set<TypeParameterDescriptor> named = new LinkedHashSet<>();
        for (KotlinType bound : parameter.getUpperBounds()) {
            collect(bound, named);
        }
        ErasureTypeAttributes inner = attributes.a(parameter);
        HashMap<ClassifierDescriptor, TypeProjection> erased = new HashMap<>();
        for (TypeParameterDescriptor other : named) {
            erased.put(other, new TypeProjection(eraser.invokeWith(other, inner)));
        }
        Set bounds = eraser.collectBounds(new TypeSubstitutor(new TypeConstructorSubstitution(erased)), parameter.getUpperBounds(), attributes);
        return bounds.isEmpty() ? eraser.resolveType(attributes) : bounds.iterator().next();
    }

    private static void collect(KotlinType type, Set<TypeParameterDescriptor> named) {
        if (type.b0() instanceof FlexibleType) {
            collect(((FlexibleType) type.b0()).y, named);
            collect(((FlexibleType) type.b0()).X, named);
            return;
        }
        if (type.F().b() instanceof TypeParameterDescriptor) {
            named.add((TypeParameterDescriptor) type.F().b());
        }
        for (TypeProjection argument : type.x()) {
            if (!(argument instanceof StarProjectionImpl)) {
                collect(argument.b(), named);
            }
        }
    }
}
