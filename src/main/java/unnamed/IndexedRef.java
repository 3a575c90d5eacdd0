/*
 * Holds a RefOwner and an int index; neither is validated.
 */
package unnamed;

public final class IndexedRef
{
    public final int index;
    public final RefOwner owner;
    
    public IndexedRef(final RefOwner owner, final int index) {
        this.index = index;
        this.owner = owner;
    }
}
