package unnamed;

/** What a request needs; payload is null when it needs no handler. */
public final class RequestSpec {
    public final Object payload;

    public RequestSpec(Object payload) {
        this.payload = payload;
    }
}
