package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** Serves requests: a media session's commands (MultiTaskRunnable) or a factory's (HandlerFactory). */
public class RequestHandler {
    /** Where the session's command work runs. */
    public Executor executor;
    /** The requests still in flight. */
    public final Set<RequestRecord> tracker = Collections.synchronizedSet(new HashSet<>());

    public boolean isActive(RequestRecord record) {
        return tracker.contains(record);
    }
}
