package unnamed;

/** The queue update of a media session's compat stub (owner, a MediaItemStore). */
public final class BrowserResult {
    public final Object owner;

    public BrowserResult(Object owner) {
        this.owner = owner;
    }
}
