package unnamed;

/** One entry of a compat session's queue. */
public final class QueueItem {
    public final Object item;
    public final DescriptionCompat description;
    public final long queueId;

    public QueueItem(Object item, DescriptionCompat description, long queueId) {
        this.item = item;
        this.description = description;
        this.queueId = queueId;
    }
}
