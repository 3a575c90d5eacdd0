package unnamed;

import java.util.List;

/** The platform-compat media session: its implementation and the queue it shows. */
public final class CompatSession {
    public final Object impl;
    public List<QueueItem> queue;

    public CompatSession(Object impl) {
        this.impl = impl;
    }
}
