package unnamed;

/** A controller asking for or holding a connection to a session. */
public final class ControllerInfo {
    public final String packageName;
    public final int interfaceVersion;
    public final boolean trusted;
    public final Object controllerCallback;

    public ControllerInfo(String packageName, int interfaceVersion, boolean trusted, Object controllerCallback) {
        this.packageName = packageName;
        this.interfaceVersion = interfaceVersion;
        this.trusted = trusted;
        this.controllerCallback = controllerCallback;
    }
}
