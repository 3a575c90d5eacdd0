package unnamed;

/** The token that names a session to its controllers. */
public final class SessionToken {
    public final TokenImpl impl;

    public SessionToken(TokenImpl impl) {
        this.impl = impl;
    }
}
