/*
 * Serves as a lookup key, so equals and hashCode must agree for cached erasures to be found again.
 */
package unnamed;

import java.util.Objects;

/** A type parameter to erase under attributes: the key of the erasure results. */
public final class DataToEraseUpperBound {
    public final TypeParameterDescriptor typeParameter;
    public final ErasureTypeAttributes typeAttr;

    public DataToEraseUpperBound(TypeParameterDescriptor typeParameter, ErasureTypeAttributes typeAttr) {
        this.typeParameter = typeParameter;
        this.typeAttr = typeAttr;
    }

    @Override
    public boolean equals(Object o) {
        // The parameter is compared by identity and the attributes by equals, so keys match only
        // for the very same descriptor object.
        return o instanceof DataToEraseUpperBound && typeParameter == ((DataToEraseUpperBound) o).typeParameter && typeAttr.equals(((DataToEraseUpperBound) o).typeAttr);
    }

    @Override
    public int hashCode() {
        // Hashes both fields, consistent with equals as long as the descriptor's hashCode agrees
        // with its identity.
        return Objects.hash(typeParameter, typeAttr);
    }
}
