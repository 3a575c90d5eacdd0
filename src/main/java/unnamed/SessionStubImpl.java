package unnamed;

import android.os.Bundle;

import java.util.function.Function;

/**
 * A media session as its controllers see it: its player, the layouts and extras it offers, the
 * app's callback that answers each controller, and whether it has been released.
 */
public final class SessionStubImpl implements Session {
    public final SessionSettings playerWrapper;
    public final Function<ControllerInfo, ConnectionResult> callback;
    public final MediaItemStore legacyStub;
    public final SessionToken sessionInfo;
    public SessionUri sessionUri;
    public ActionList customLayout = new ActionList();
    public ActionList mediaButtonPreferences = new ActionList();
    public ActionList commandButtons = new ActionList();
    public Bundle sessionExtras = new Bundle();
    public boolean suppressSystemCallbacks;
    public volatile boolean released;

    public SessionStubImpl(SessionSettings playerWrapper, Function<ControllerInfo, ConnectionResult> callback, MediaItemStore legacyStub, SessionToken sessionInfo) {
        this.playerWrapper = playerWrapper;
        this.callback = callback;
        this.legacyStub = legacyStub;
        this.sessionInfo = sessionInfo;
    }

    public boolean isReleased() {
        return released;
    }

    public ConnectionResult onConnect(ControllerInfo controller) {
        return callback.apply(controller);
    }

    /** The system UI's controller. */
    public static boolean isSystemController(ControllerInfo controller) {
        return "com.android.systemui".equals(controller.packageName);
    }
}
