package unnamed;

/**
 * Pairs a projection variance with a projected type. Either may be null, and EMPTY holds null for
 * both.
 */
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
        final KmTypeProjection kmTypeProjection = (KmTypeProjection)o;
        // Variance is compared by identity and type by value. hashCode below uses the same two
        // fields, so equal projections hash alike.
        return this.variance == kmTypeProjection.variance && ObjectsUtil.areEqual(this.type, kmTypeProjection.type);
    }
    
    @Override
    public final int hashCode() {
        final ProjectionVariance variance = this.variance;
        int hashCode = 0;
        int hashCode2;
        if (variance == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = variance.hashCode();
        }
        final ProjectedType type = this.type;
        if (type != null) {
            hashCode = type.hashCode();
        }
        // A null component adds 0, so EMPTY hashes to 0.
        return hashCode2 * 31 + hashCode;
    }
    
    @Override
    public final String toString() {
        return "KmTypeProjection(variance=" + this.variance + ", type=" + this.type + ")";
    }
}
