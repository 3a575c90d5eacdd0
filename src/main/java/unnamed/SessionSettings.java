package unnamed;

/** A session's player as the session wraps it. */
public final class SessionSettings {
    public SessionExtras commands = SessionExtras.DEFAULT;

    /** The commands the player offers now. */
    public SessionExtras getCommands() {
        return commands;
    }
}
