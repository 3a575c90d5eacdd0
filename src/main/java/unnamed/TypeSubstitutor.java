package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Applies substitution a to a type and, through its arguments, to every type inside it. */
public final class TypeSubstitutor {
    public final TypeConstructorSubstitution a;

    public TypeSubstitutor(TypeConstructorSubstitution a) {
        this.a = a;
    }

    /** The variance tells where the result is used; arguments here carry none, so it changes nothing. */
    public KotlinType f(UnwrappedType type, Variance variance) {
        return substitute(type);
    }

    private KotlinType substitute(KotlinType type) {
        TypeProjection replacement = a.d(type);
        if (replacement != null) {
            return replacement.b();
        }
        UnwrappedType unwrapped = type.b0();
        if (unwrapped instanceof FlexibleType) {
            return KotlinTypeFactory.a(arguments(((FlexibleType) unwrapped).y), arguments(((FlexibleType) unwrapped).X));
        }
        return arguments((SimpleType) unwrapped);
    }

    private SimpleType arguments(SimpleType type) {
        List<TypeProjection> arguments = new ArrayList<>();
        for (TypeProjection argument : type.x()) {
            arguments.add(argument instanceof StarProjectionImpl ? argument : new TypeProjection(substitute(argument.b())));
        }
        return TypeSubstitutionKt.d(type, arguments, null, 2);
    }
}
