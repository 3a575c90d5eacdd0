package unnamed;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/** Erasure attributes: the type parameters already visited (visitedTypeParameters, may be null) and the default type (defaultType, may be null). */
public final class ErasureTypeAttributes {
    public final Set<TypeParameterDescriptor> visitedTypeParameters;
    public final SimpleType defaultType;

    public ErasureTypeAttributes(Set<TypeParameterDescriptor> visitedTypeParameters, SimpleType defaultType) {
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }

    /** These attributes with parameter also visited. */
    public ErasureTypeAttributes withNewVisitedTypeParameter(TypeParameterDescriptor parameter) {
        Set<TypeParameterDescriptor> visited = visitedTypeParameters == null ? new HashSet<>() : new HashSet<>(visitedTypeParameters);
        visited.add(parameter);
        return new ErasureTypeAttributes(visited, defaultType);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ErasureTypeAttributes && Objects.equals(visitedTypeParameters, ((ErasureTypeAttributes) o).visitedTypeParameters) && defaultType == ((ErasureTypeAttributes) o).defaultType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(visitedTypeParameters, defaultType);
    }
}
