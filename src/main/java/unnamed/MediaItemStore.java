package unnamed;

import java.util.List;

/** A media session's compat stub, which keeps the compat session. */
public final class MediaItemStore {
    public final CompatSession compatSession;

    public MediaItemStore(CompatSession compatSession) {
        this.compatSession = compatSession;
    }

    /** Shows queue in the session; null clears it. */
    public static void updateQueue(CompatSession session, List<QueueItem> queue) {
        session.queue = queue;
    }
}
