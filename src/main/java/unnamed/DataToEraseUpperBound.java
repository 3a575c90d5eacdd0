package unnamed;

import java.util.Objects;

/** A type parameter to erase under attributes: the key of the erasure results. */
public final class DataToEraseUpperBound {
    public final TypeParameterDescriptor a;
    public final ErasureTypeAttributes b;

    public DataToEraseUpperBound(TypeParameterDescriptor a, ErasureTypeAttributes b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataToEraseUpperBound && a == ((DataToEraseUpperBound) o).a && b.equals(((DataToEraseUpperBound) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
