package unnamed;

/** The compat session's implementation on the platform session; it holds the session token. */
public final class ServiceRef {
    public final CompatToken sessionToken;

    public ServiceRef(CompatToken sessionToken) {
        this.sessionToken = sessionToken;
    }
}
