package unnamed;

import java.util.Map;

/** A substitution: d gives the argument that replaces a type whose classifier is a key of a, or null. */
public final class TypeConstructorSubstitution {
    public final Map<ClassifierDescriptor, TypeProjection> a;

    public TypeConstructorSubstitution(Map<ClassifierDescriptor, TypeProjection> a) {
        this.a = a;
    }

    public TypeProjection d(KotlinType type) {
        return a.get(type.F().b());
    }
}
