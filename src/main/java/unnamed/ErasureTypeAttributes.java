package unnamed;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/** Erasure attributes: the type parameters already visited (e, may be null) and the default type f (may be null). */
public final class ErasureTypeAttributes {
    public final Set<TypeParameterDescriptor> e;
    public final SimpleType f;

    public ErasureTypeAttributes(Set<TypeParameterDescriptor> e, SimpleType f) {
        this.e = e;
        this.f = f;
    }

    /** These attributes with parameter also visited. */
    public ErasureTypeAttributes a(TypeParameterDescriptor parameter) {
        Set<TypeParameterDescriptor> visited = e == null ? new HashSet<>() : new HashSet<>(e);
        visited.add(parameter);
        return new ErasureTypeAttributes(visited, f);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ErasureTypeAttributes && Objects.equals(e, ((ErasureTypeAttributes) o).e) && f == ((ErasureTypeAttributes) o).f;
    }

    @Override
    public int hashCode() {
        return Objects.hash(e, f);
    }
}
