package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds one Session reference, fixed at construction.
 */
public final class SessionHolder
{
    public final Session session;
    public final SessionManager connectedControllers = new SessionManager();
    /** Controllers whose connection request is queued but not yet handled. */
    public final Set<ControllerInfo> pendingControllers = Collections.synchronizedSet(new HashSet<>());
    
    public SessionHolder(final Session session) {
        this.session = session;
    }

    /** The session's URI as sent to a controller; a session with none sends an empty one. */
    public SessionUri resolveUri(SessionUri uri) {
        return uri != null ? uri : new SessionUri(Uri.EMPTY);
    }
}
