package unnamed;

import java.util.List;

/** The session commands a controller may send; DEFAULT allows none. */
public final class DefaultPlaybackState {
    public static final DefaultPlaybackState DEFAULT = new DefaultPlaybackState();
    public final List<String> commands;

    public DefaultPlaybackState(String... commands) {
        this.commands = List.of(commands);
    }
}
