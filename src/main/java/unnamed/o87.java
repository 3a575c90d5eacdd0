package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** An asynchronous result: completes once with a value or an error, then tells its listeners. */
public class o87 {
    private boolean done;
    private Object result;
    private Exception error;
    private final ArrayList<b25> listeners = new ArrayList<>();

    /** Successfully completed. */
    public synchronized boolean h() {
        return done && error == null;
    }

    public synchronized Object f() {
        return result;
    }

    /** The exception it failed with, or null. */
    public synchronized Exception e() {
        return error;
    }

    public void b(Object value) {
        complete(value, null);
    }

    public void a(Exception e) {
        complete(null, e);
    }

    private void complete(Object value, Exception e) {
        ArrayList<b25> toTell;
        synchronized (this) {
            if (done) {
                throw new IllegalStateException("Task is already complete");
            }
            done = true;
            result = value;
            error = e;
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (b25 listener : toTell) {
            listener.onComplete(this);
        }
    }

    /** Runs listener on completion, at once if already complete. */
    public void c(b25 listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    /**
     * Once this completes, continuation runs on executor; the returned task completes with its
     * value, or with the task it returns once that completes.
     */
    public o87 n(Executor executor, bj6 continuation) {
        o87 next = new o87();
        c(task -> executor.execute(() -> {
            try {
                Object value = continuation.e(task);
                if (value instanceof o87) {
                    ((o87) value).c(inner -> next.complete(inner.result, inner.error));
                } else {
                    next.b(value);
                }
            } catch (Exception e) {
                next.a(e);
            }
        }));
        return next;
    }
}
