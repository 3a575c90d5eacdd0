package unnamed;

import java.util.List;

/** The player commands a controller may send; DEFAULT allows none. */
public final class SessionExtras {
    public static final SessionExtras DEFAULT = new SessionExtras();
    public final List<String> commands;

    public SessionExtras(String... commands) {
        this.commands = List.of(commands);
    }
}
