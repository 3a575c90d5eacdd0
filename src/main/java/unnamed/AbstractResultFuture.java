/*
 * Holds the outcome of an asynchronous producer and passes it to subscribers, each run on the
 * executor it registered with. The state field only moves forward: 1 is pending, 2 is set by a
 * final setResult, and 3 is set by setException. Once state leaves 1, or close sets cancelled, no
 * further result, failure or progress is accepted. Producers call setResult, setException and
 * setProgress; each decides acceptance under the object lock, then releases values and posts
 * callbacks outside it. close detaches the held value, hands it to releaseResource and clears the
 * listeners.
 */
package unnamed;

import android.util.Pair;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class AbstractResultFuture implements DataSource {
    /**
     * Overwritten by every setResult call, but by setException only when the failure is accepted.
     */
    public Map metadata;
    public Object value;
    public Throwable failure;
    public float progress;
    /**
     * Set once by close and never cleared; while it is true every setter returns false and
     * addListener ignores new subscribers.
     */
    public boolean cancelled;
    /**
     * 1 means pending, 2 finished with a result and 3 failed; isFinished treats anything but 1 as
     * finished.
     */
    public int state;
    /**
     * A concurrent queue, so notifyListeners and setProgress can iterate it outside the lock while
     * addListener appends.
     */
    public final ConcurrentLinkedQueue<Pair<ResultSubscriber, Executor>> listeners;

    public AbstractResultFuture() {
        this.value = null;
        this.failure = null;
        this.progress = 0.0f;
        this.cancelled = false;
        this.state = 1;
        this.listeners = new ConcurrentLinkedQueue<Pair<ResultSubscriber, Executor>>();
    }

    /**
     * Hook for subclasses to free a value this future has dropped; the base version does nothing,
     * and callers invoke it outside the lock.
     */
    public void releaseResource(Object value) {
    }

    @Override
    public synchronized boolean hasValue() {
        return this.value != null;
    }

    @Override
    public boolean close() {
        // Only the first call returns true; the value is detached under the lock so
        // releaseResource runs outside it, once for that value.
        Object value;
        synchronized (this) {
            if (this.cancelled) {
                return false;
            }
            this.cancelled = true;
            value = this.value;
            this.value = null;
        }
        if (value != null) {
            this.releaseResource(value);
        }
        // Subscribers hear of cancellation only if it happens before a result or failure finalised
        // the state.
        if (!this.isFinished()) {
            this.notifyListeners();
        }
        // Cleared only after notifyListeners has posted its callbacks, so current subscribers
        // still get the cancellation notice; later addListener calls return early because
        // cancelled is set.
        synchronized (this) {
            this.listeners.clear();
        }
        return true;
    }

    public final synchronized Throwable getFailure() {
        return this.failure;
    }

    public final synchronized float getProgress() {
        return this.progress;
    }

    @Override
    public synchronized Object getValue() {
        return this.value;
    }

    public final synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public final synchronized boolean isFinished() {
        return this.state != 1;
    }

    /**
     * Reads the failed and cancelled-unfinished flags first, then posts one CallbackRunnable
     * carrying both to each subscriber's own executor.
     */
    public final void notifyListeners() {
        final boolean failed;
        synchronized (this) {
            failed = (this.state == 3);
        }
        final boolean cancelledUnfinished = this.isCancelledUnfinished();
        final Iterator<Pair<ResultSubscriber, Executor>> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            final Pair<ResultSubscriber, Executor> pair = iterator.next();
            pair.second.execute(new CallbackRunnable(this, failed, pair.first, cancelledUnfinished));
        }
    }

    /**
     * Only the first outcome wins: after a final result, an earlier failure or close, this returns
     * false and notifies no one.
     */
    public final boolean setException(final Throwable failure, final Map metadata) {
        int accepted;
        synchronized (this) {
            if (!this.cancelled && this.state == 1) {
                this.state = 3;
                this.failure = failure;
                this.metadata = metadata;
                accepted = 1;
            }
            else {
                accepted = 0;
            }
        }
        if (accepted != 0) {
            this.notifyListeners();
        }
        return accepted != 0;
    }

    public final boolean setProgress(final float newProgress) {
        int accepted;
        synchronized (this) {
            // Progress may stay the same or rise; e.g. with progress at 0.5, setProgress(0.3)
            // returns false, while 0.5 or 0.8 is accepted.
            if (!this.cancelled && this.state == 1 && !(newProgress < this.progress)) {
                this.progress = newProgress;
                accepted = 1;
            }
            else {
                accepted = 0;
            }
        }
        if (accepted != 0) {
            final Iterator<Pair<ResultSubscriber, Executor>> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                final Pair<ResultSubscriber, Executor> pair = iterator.next();
                // Progress updates post a SubscriberTask to every listener instead of going
                // through notifyListeners.
                pair.second.execute(new SubscriberTask(this, pair.first, 1, false));
            }
        }
        return accepted != 0;
    }

    /**
     * isLast marks the final result. Non-final results keep the state pending and may be replaced.
     * The replaced value, or value itself when rejected, goes to releaseResource.
     */
    public final boolean setResult(final Object value, final boolean isLast, final Map metadata) {
        this.metadata = metadata;
        // Holds whichever value is no longer referenced and must be released
        Object toRelease = null;
        int accepted;
        try {
            synchronized (this) {
                if (!this.cancelled && this.state == 1) {
                    if (isLast) {
                        this.state = 2;
                        this.progress = 1.0f;
                    }
                    final Object previous = this.value;
                    // Passing the already stored object again keeps it and releases nothing, so a
                    // stored value is never freed; e.g. setResult(a, false) then setResult(a,
                    // true) only finishes the state.
                    if (previous != value) {
                        this.value = value;
                        toRelease = previous;
                    }
                    else {
                        toRelease = null;
                    }
                    accepted = 1;
                }
                else {
                    toRelease = value;
                    accepted = 0;
                }
            }
        }
        finally {
            // Runs after the lock is left, so the hook never executes while this object's monitor
            // is held.
            if (toRelease != null) {
                this.releaseResource(toRelease);
            }
        }
        if (accepted != 0) {
            this.notifyListeners();
        }
        return accepted != 0;
    }

    /**
     * Stores the pair only while pending; a subscriber added after a value, result or failure also
     * gets one immediate callback on its executor.
     */
    public final void addListener(final ResultSubscriber subscriber, final Executor executor) {
        Objects.requireNonNull(subscriber);
        Objects.requireNonNull(executor);
        boolean notifyNow;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            if (this.state == 1) {
                this.listeners.add(Pair.create(subscriber, executor));
            }
            if (this.hasValue() || this.isFinished() || this.isCancelledUnfinished()) {
                notifyNow = true;
            }
            else {
                notifyNow = false;
            }
        }
        if (notifyNow) {
            boolean failed = false;
            synchronized (this) {
                if (this.state == 3) {
                    failed = true;
                }
            }
            executor.execute(new CallbackRunnable(this, failed, subscriber, this.isCancelledUnfinished()));
        }
    }

    /**
     * True when close ran before any final result or failure.
     */
    public final synchronized boolean isCancelledUnfinished() {
        return this.isCancelled() && !this.isFinished();
    }
}
