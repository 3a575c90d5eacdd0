package unnamed;

/** One entry of a compat session's queue; the platform item passed first is not kept. */
public final class QueueItem {
    public final DescriptionCompat description;
    public final long queueId;

    public QueueItem(Object item, DescriptionCompat description, long queueId) {
        this.description = description;
        this.queueId = queueId;
    }
}
