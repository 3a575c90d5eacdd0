package unnamed;

import java.util.Map;

/** A substitution: get gives the argument that replaces a type whose classifier is a key of map, or null. */
public final class TypeConstructorSubstitution {
    public final Map<ClassifierDescriptor, TypeProjection> map;

    public TypeConstructorSubstitution(Map<ClassifierDescriptor, TypeProjection> map) {
        this.map = map;
    }

    public TypeProjection get(KotlinType type) {
        return map.get(type.getConstructor().getDeclarationDescriptor());
    }
}
