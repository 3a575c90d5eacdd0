package unnamed;

import java.util.Objects;

/** A type parameter to erase under attributes: the key of the erasure results. */
public final class mi7 {
    public final ii7 a;
    public final pp3 b;

    public mi7(ii7 a, pp3 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof mi7 && a == ((mi7) o).a && b.equals(((mi7) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
