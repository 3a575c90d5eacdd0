/*
 * A one-shot future. set, setException and cancel all funnel into the synchronized complete, where
 * only the first call counts. The get methods wait on the same monitor until done, then report
 * cancellation, failure or value in that order.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed once, by set, setException or cancel; get waits for that. */
public class BaseFuture implements Future<Object> {
    private Object value;
    private Throwable failure;
    private boolean done;
    private boolean cancelled;

    public boolean set(Object value) { return complete(value, null, false); }

    public boolean setException(Throwable failure) { return complete(null, failure, false); }

    @Override
    public boolean cancel(boolean mayInterrupt) { return complete(null, null, true); }

    private synchronized boolean complete(Object value, Throwable failure, boolean cancelled) {
        // Only the first completion is kept; any later set, setException or cancel returns false
        // and changes nothing.
        if (done) return false;
        this.value = value;
        this.failure = failure;
        this.cancelled = cancelled;
        done = true;
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean isDone() { return done; }

    @Override
    public synchronized boolean isCancelled() { return cancelled; }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        try {
            // Long.MAX_VALUE nanoseconds amounts to waiting forever, so the TimeoutException
            // cannot arise in practice.
            return get(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (TimeoutException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The sum may wrap past Long.MAX_VALUE, but left is computed by a subtraction that wraps
        // back, so it stays positive until the real deadline.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            // The wait releases the monitor so that complete can run. The loop re-checks done
            // after early or spurious wakeups.
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        // Cancellation is checked before failure.
        if (cancelled) throw new CancellationException();
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }
}
