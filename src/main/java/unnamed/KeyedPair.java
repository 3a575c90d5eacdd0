/*
 * Pair whose identity is its key alone: equals and hashCode ignore value, so pairs with equal keys
 * but different values are equal.
 */
package unnamed;

public final class KeyedPair
{
    public final PairKey key;
    public final PairValue value;
    
    public KeyedPair(final PairKey key, final PairValue value) {
        // Fails fast with NullPointerException on a null key, which hashCode relies on.
        key.getClass();
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof KeyedPair && ObjectsUtil.areEqual(this.key, ((KeyedPair)o).key);
    }
    
    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
