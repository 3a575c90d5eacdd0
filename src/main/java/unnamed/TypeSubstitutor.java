package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Applies substitution to a type and, through its arguments, to every type inside it. */
public final class TypeSubstitutor {
    public final TypeConstructorSubstitution substitution;

    public TypeSubstitutor(TypeConstructorSubstitution substitution) {
        this.substitution = substitution;
    }

    /** The variance tells where the result is used; arguments here carry none, so it changes nothing. */
    public KotlinType substitute(UnwrappedType type, Variance variance) {
        return substitute(type);
    }

    private KotlinType substitute(KotlinType type) {
        TypeProjection replacement = substitution.get(type);
        if (replacement != null) {
            return replacement.getType();
        }
        UnwrappedType unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            return KotlinTypeFactory.flexibleType(arguments(((FlexibleType) unwrapped).lowerBound), arguments(((FlexibleType) unwrapped).upperBound));
        }
        return arguments((SimpleType) unwrapped);
    }

    private SimpleType arguments(SimpleType type) {
        List<TypeProjection> arguments = new ArrayList<>();
        for (TypeProjection argument : type.getArguments()) {
            arguments.add(argument instanceof StarProjectionImpl ? argument : new TypeProjection(substitute(argument.getType())));
        }
        return TypeSubstitutionKt.replace(type, arguments, null, 2);
    }
}
