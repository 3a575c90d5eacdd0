package unnamed;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/** A session's connected controllers; lock guards them and the pending work handled under it. */
public final class SessionManager {
    public final Object lock = new Object();
    private final Map<ControllerInfo, ControllerEntry> entries = new HashMap<>();

    public boolean isConnected(ControllerInfo controller) {
        synchronized (lock) {
            return entries.containsKey(controller);
        }
    }

    /** Adds a controller, or gives one already connected the new commands. */
    public void addController(IBinder binder, ControllerInfo controller, DefaultPlaybackState sessionCommands, SessionExtras playerCommands) {
        synchronized (lock) {
            ControllerEntry entry = entries.get(controller);
            if (entry == null) {
                entries.put(controller, new ControllerEntry(binder, sessionCommands, playerCommands));
            } else {
                entry.sessionCommands = sessionCommands;
                entry.playerCommands = playerCommands;
            }
        }
    }

    public ControllerEntry getEntry(ControllerInfo controller) {
        synchronized (lock) {
            return entries.get(controller);
        }
    }

    /** Runs callback; the caller holds lock. */
    public void handlePending(PendingCallback callback) {
        callback.run();
    }
}
