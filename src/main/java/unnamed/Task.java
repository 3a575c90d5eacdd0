package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** An asynchronous result: completes once with a value or an error, then tells its listeners. */
public class Task {
    private boolean done;
    private Object result;
    private Exception error;
    private final ArrayList<OnCompleteListener> listeners = new ArrayList<>();

    /** Successfully completed. */
    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    /** The exception it failed with, or null. */
    public synchronized Exception getException() {
        return error;
    }

    public void setResult(Object value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(Object value, Exception e) {
        ArrayList<OnCompleteListener> toTell;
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
        for (OnCompleteListener listener : toTell) {
            listener.onComplete(this);
        }
    }

    /** Runs listener on completion, at once if already complete. */
    public void addOnCompleteListener(OnCompleteListener listener) {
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
    public Task continueWithTask(Executor executor, Continuation continuation) {
        Task next = new Task();
        addOnCompleteListener(task -> executor.execute(() -> {
            try {
                Object value = continuation.then(task);
                if (value instanceof Task) {
                    ((Task) value).addOnCompleteListener(inner -> next.complete(inner.result, inner.error));
                } else {
                    next.setResult(value);
                }
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }
}
