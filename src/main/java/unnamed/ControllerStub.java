package unnamed;

/** The compat (legacy) entry to a session, which asks the session about each controller. */
public final class ControllerStub {
    public final SessionStubImpl sessionImpl;

    public ControllerStub(SessionStubImpl sessionImpl) {
        this.sessionImpl = sessionImpl;
    }
}
