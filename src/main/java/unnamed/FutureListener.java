package unnamed;

/** Told the outcome of an AbstractResultFuture, on the executor it was added with. */
public interface FutureListener {
    void onCompleted(AbstractResultFuture future);

    void onFailed(AbstractResultFuture future);

    void onCancelled(AbstractResultFuture future);
}
