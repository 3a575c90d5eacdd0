/*
 * The eraser calls this with a DataToEraseUpperBound key, and this code calls back into
 * eraser.getErasedUpperBound for each type parameter the bounds mention. The visited set carried
 * in the attributes stops that mutual recursion on cycles such as T : Comparable<T>.
 */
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

    /**
     * The kind argument is not stored, so each instance behaves the same.
     */
    public ErasedUpperBoundComputation(int kind, TaggedHolder eraser) {
        this.eraser = eraser;
    }

    @Override
    public Object invoke(Object argument) {
        DataToEraseUpperBound data = (DataToEraseUpperBound) argument;
        TypeParameterDescriptor parameter = data.typeParameter;
        ErasureTypeAttributes attributes = data.typeAttr;
        Set<TypeParameterDescriptor> visited = attributes.visitedTypeParameters;
        // Cycle guard: erasing T : Comparable<T> marks T visited, so the inner T falls back to the
        // default type instead of recursing forever.
        if (visited != null && visited.contains(parameter)) {
            return eraser.getDefaultType(attributes);
        }
        // LinkedHashSet keeps first-seen order and drops repeats, so a parameter named twice is
        // erased once.
        Set<TypeParameterDescriptor> named = new LinkedHashSet<>();
        for (KotlinType bound : parameter.getUpperBounds()) {
            collect(bound, named);
        }
        // Only the inner erasures see this parameter as visited; the final collectBounds call
        // still uses the original attributes.
        ErasureTypeAttributes inner = attributes.withNewVisitedTypeParameter(parameter);
        HashMap<ClassifierDescriptor, TypeProjection> erased = new HashMap<>();
        for (TypeParameterDescriptor other : named) {
            erased.put(other, new TypeProjection(eraser.getErasedUpperBound(other, inner)));
        }
        // Each named parameter in the bounds is replaced by its erasure, and the first collected
        // bound becomes the answer.
        Set bounds = eraser.collectBounds(new TypeSubstitutor(new TypeConstructorSubstitution(erased)), parameter.getUpperBounds(), attributes);
        return bounds.isEmpty() ? eraser.getDefaultType(attributes) : bounds.iterator().next();
    }

    private static void collect(KotlinType type, Set<TypeParameterDescriptor> named) {
        // A flexible type contributes the parameters named in both its lower and upper bound.
        if (type.unwrap() instanceof FlexibleType) {
            collect(((FlexibleType) type.unwrap()).lowerBound, named);
            collect(((FlexibleType) type.unwrap()).upperBound, named);
            return;
        }
        if (type.getConstructor().getDeclarationDescriptor() instanceof TypeParameterDescriptor) {
            named.add((TypeParameterDescriptor) type.getConstructor().getDeclarationDescriptor());
        }
        for (TypeProjection argument : type.getArguments()) {
            // Star projections carry no type to walk, so they are skipped.
            if (!(argument instanceof StarProjectionImpl)) {
                collect(argument.getType(), named);
            }
        }
    }
}
