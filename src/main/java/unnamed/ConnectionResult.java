package unnamed;

import android.os.Bundle;

/** A session's answer to a controller: accepted or not, the commands it may send, and the layouts and extras it gets (null: the session's own). */
public final class ConnectionResult {
    public final boolean accepted;
    public final DefaultPlaybackState availableSessionCommands;
    public final SessionExtras availablePlayerCommands;
    public final ActionList customLayout;
    public final ActionList mediaButtonPreferences;
    public final Bundle sessionExtras;

    public ConnectionResult(boolean accepted, DefaultPlaybackState availableSessionCommands, SessionExtras availablePlayerCommands, ActionList customLayout, ActionList mediaButtonPreferences, Bundle sessionExtras) {
        this.accepted = accepted;
        this.availableSessionCommands = availableSessionCommands;
        this.availablePlayerCommands = availablePlayerCommands;
        this.customLayout = customLayout;
        this.mediaButtonPreferences = mediaButtonPreferences;
        this.sessionExtras = sessionExtras;
    }
}
