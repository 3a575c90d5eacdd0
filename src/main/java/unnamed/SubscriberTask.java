package unnamed;

/** Tells one subscriber about its future; kind 1 is a progress update (the flag is unused by it). */
public final class SubscriberTask implements Runnable {
    public final AbstractResultFuture future;
    public final ResultSubscriber subscriber;
    public final int kind;

    public SubscriberTask(AbstractResultFuture future, ResultSubscriber subscriber, int kind, boolean flag) {
        this.future = future;
        this.subscriber = subscriber;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            subscriber.onProgressUpdate(future);
        }
    }
}
