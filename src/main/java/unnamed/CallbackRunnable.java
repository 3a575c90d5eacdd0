/*
 * Delivers one outcome of a future to its FutureListener: cancellation is checked first, then
 * failure, otherwise completion, so exactly one callback runs per run().
 */
package unnamed;

public final class CallbackRunnable implements Runnable
{
    public final AbstractResultFuture target;
    public final boolean cancelled;
    public final FutureListener handler;
    public final boolean failed;
    
    /**
     * Parameter order differs from field order: failed is second and cancelled fourth.
     */
    public CallbackRunnable(final AbstractResultFuture target, final boolean failed, final FutureListener handler, final boolean cancelled) {
        this.target = target;
        this.cancelled = cancelled;
        this.handler = handler;
        this.failed = failed;
    }
    
    @Override
    public final void run() {
        if (this.cancelled) {
            this.handler.onCancelled(this.target);
            return;
        }
        if (this.failed) {
            this.handler.onFailed(this.target);
            return;
        }
        this.handler.onCompleted(this.target);
    }
}
