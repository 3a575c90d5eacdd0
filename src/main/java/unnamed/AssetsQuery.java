/*
 * Immutable value object describing an assets query by selection, order, limit and offset, with
 * equality and hashing over all four fields.
 */
package unnamed;

public final class AssetsQuery
{
    public final String selection;
    public final String order;
    public final double limit;
    public final int offset;
    
    public AssetsQuery(final String selection, final String order, final double limit, final int offset) {
        this.selection = selection;
        this.order = order;
        this.limit = limit;
        this.offset = offset;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // limit is compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ;
        // selection and order must be non-null or this throws NullPointerException.
        if (this != o) {
            boolean equal = false;
            if (!(o instanceof AssetsQuery)) {
                return false;
            }
            final AssetsQuery assetsQuery = (AssetsQuery)o;
            if (this.selection.equals(assetsQuery.selection)) {
                if (this.order.equals(assetsQuery.order) && Double.compare(this.limit, assetsQuery.limit) == 0 && this.offset == assetsQuery.offset) {
                    equal = true;
                }
            }
            return equal;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Built from the same four fields as equals, so equal queries hash alike.
        return Integer.hashCode(this.offset) + (Double.hashCode(this.limit) + StringHelper.hashCombine(this.selection.hashCode() * 31, 31, this.order)) * 31;
    }
    
    @Override
    public final String toString() {
        // The printed label is GetAssetsQuery, not the class name.
        return StringBuilders.builderOf("GetAssetsQuery(selection=", this.selection, ", order=", this.order, ", limit=").append(this.limit)
                .append(", offset=").append(this.offset).append(")").toString();
    }
}
