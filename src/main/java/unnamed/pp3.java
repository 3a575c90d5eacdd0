package unnamed;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/** Erasure attributes: the type parameters already visited (e, may be null) and the default type f (may be null). */
public final class pp3 {
    public final Set<ii7> e;
    public final fq6 f;

    public pp3(Set<ii7> e, fq6 f) {
        this.e = e;
        this.f = f;
    }

    /** These attributes with parameter also visited. */
    public pp3 a(ii7 parameter) {
        Set<ii7> visited = e == null ? new HashSet<>() : new HashSet<>(e);
        visited.add(parameter);
        return new pp3(visited, f);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof pp3 && Objects.equals(e, ((pp3) o).e) && f == ((pp3) o).f;
    }

    @Override
    public int hashCode() {
        return Objects.hash(e, f);
    }
}
