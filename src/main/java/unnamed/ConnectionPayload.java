/*
 * Holds everything a session hands a controller it accepts: versions, session binder, launch
 * activity, button layouts, allowed commands, extras, session URI and platform token. toBundle
 * flattens this for a controller in another process, writing every field except the session
 * binder; the constructor stores each value as given, with no checks.
 */
package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;

import java.util.ArrayList;

/** What a session sends a controller it accepts. */
public final class ConnectionPayload {
    public static final String BINDER_KEY = "in_process_binder";
    public final int libraryVersion;
    public final int interfaceVersion;
    public final SessionHolder sessionBinder;
    public final PendingIntent sessionActivity;
    public final ActionList customLayout;
    public final ActionList mediaButtonPreferences;
    public final ActionList commandButtons;
    public final DefaultPlaybackState sessionCommands;
    public final SessionExtras playerCommands;
    public final SessionExtras availableCommands;
    public final Bundle tokenExtras;
    public final Bundle sessionExtras;
    public final SessionUri sessionUri;
    public final MediaSession.Token token;

    public ConnectionPayload(int libraryVersion, int interfaceVersion, SessionHolder sessionBinder, PendingIntent sessionActivity, ActionList customLayout, ActionList mediaButtonPreferences, ActionList commandButtons, DefaultPlaybackState sessionCommands, SessionExtras playerCommands, SessionExtras availableCommands, Bundle tokenExtras, Bundle sessionExtras, SessionUri sessionUri, MediaSession.Token token) {
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.sessionBinder = sessionBinder;
        this.sessionActivity = sessionActivity;
        this.customLayout = customLayout;
        this.mediaButtonPreferences = mediaButtonPreferences;
        this.commandButtons = commandButtons;
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
        this.availableCommands = availableCommands;
        this.tokenExtras = tokenExtras;
        this.sessionExtras = sessionExtras;
        this.sessionUri = sessionUri;
        this.token = token;
    }

    /** The payload for a controller in another process; it states the interface version both sides speak. */
    public Bundle toBundle(int controllerInterfaceVersion) {
        Bundle bundle = new Bundle();
        bundle.putInt("libraryVersion", libraryVersion);
        // Takes the lower of the two versions, so neither side is asked for an interface newer
        // than it knows: a session at 4 and a controller at 2 give 2.
        bundle.putInt("interfaceVersion", Math.min(interfaceVersion, controllerInterfaceVersion));
        bundle.putParcelable("sessionActivity", sessionActivity);
        // putStringArrayList takes these layout lists directly, so they go in without a copy.
        bundle.putStringArrayList("customLayout", customLayout);
        bundle.putStringArrayList("mediaButtonPreferences", mediaButtonPreferences);
        bundle.putStringArrayList("commandButtons", commandButtons);
        // putStringArrayList needs an ArrayList, so each command list is copied into one; the
        // List.of held by DefaultPlaybackState is not one.
        bundle.putStringArrayList("sessionCommands", new ArrayList<>(sessionCommands.commands));
        bundle.putStringArrayList("playerCommands", new ArrayList<>(playerCommands.commands));
        bundle.putStringArrayList("availableCommands", new ArrayList<>(availableCommands.commands));
        bundle.putBundle("tokenExtras", tokenExtras);
        bundle.putBundle("sessionExtras", sessionExtras);
        // Only the Uri inside the session URI is written, so sessionUri must be non-null here or
        // this line throws.
        bundle.putParcelable("sessionUri", sessionUri.uri);
        // The platform token is Parcelable and goes into the bundle as it is.
        bundle.putParcelable("token", token);
        return bundle;
    }
}
