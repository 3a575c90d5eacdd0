package unnamed;

/** Tells one subscriber of its future's progress; kind (always 1) and flag are unused. */
public final class SubscriberTask implements Runnable {
    public final AbstractResultFuture future;
    public final ResultSubscriber subscriber;

    public SubscriberTask(AbstractResultFuture future, ResultSubscriber subscriber, int kind, boolean flag) {
        this.future = future;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        subscriber.onProgressUpdate(future);
    }
}
