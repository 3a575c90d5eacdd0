package unnamed;

/** A future's listener that also follows its progress. */
public interface ResultSubscriber extends FutureListener {
    void onProgressUpdate(AbstractResultFuture future);
}
