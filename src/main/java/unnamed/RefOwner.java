package unnamed;

/** Owner of the entries an IndexedRef points at. */
public interface RefOwner {
}
