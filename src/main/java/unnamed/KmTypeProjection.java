/*
 * Value holder of a variance and a projected type, either of which may be null, with EMPTY having
 * both null; equals and hashCode cover both fields.
 */
package unnamed;

public final class KmTypeProjection
{
    public static final KmTypeProjection EMPTY;
    public final ProjectionVariance variance;
    public final ProjectedType type;
    
    static {
        EMPTY = new KmTypeProjection(null, null);
    }
    
    public KmTypeProjection(final ProjectionVariance variance, final ProjectedType type) {
        this.variance = variance;
        this.type = type;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KmTypeProjection)) {
            return false;
        }
        final KmTypeProjection other = (KmTypeProjection)o;
        // variance is compared by reference, type through ObjectsUtil.areEqual.
        return this.variance == other.variance && ObjectsUtil.areEqual(this.type, other.type);
    }
    
    @Override
    public final int hashCode() {
        int typeHash = 0;
        int varianceHash;
        if (this.variance == null) {
            varianceHash = 0;
        }
        else {
            varianceHash = this.variance.hashCode();
        }
        if (this.type != null) {
            typeHash = this.type.hashCode();
        }
        // Null fields hash as 0, so EMPTY hashes to 0*31 + 0 = 0, and a null variance with a type
        // hash of 7 gives 7.
        return varianceHash * 31 + typeHash;
    }
    
    @Override
    public final String toString() {
        return "KmTypeProjection(variance=" + this.variance + ", type=" + this.type + ")";
    }
}
