package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayDeque;

/**
 * Requests and replies over a Messenger: sendRequest(data) sends data with a reply address, and its
 * task completes with the data of the reply. Replies come back in request order.
 */
public final class Rpc {
    private final Messenger target;
    private final Messenger replyTo;
    private final ArrayDeque<Task> pending = new ArrayDeque<>();

    public Rpc(Messenger target, Looper looper) {
        this.target = target;
        this.replyTo = new Messenger(new Handler(looper, message -> {
            Task task;
            synchronized (pending) {
                task = pending.poll();
            }
            if (task != null) {
                task.setResult(message.getData());
            }
            return true;
        }));
    }

    public Task sendRequest(Bundle data) {
        Task task = new Task();
        Message message = Message.obtain();
        message.setData(data);
        message.replyTo = replyTo;
        synchronized (pending) {
            pending.add(task);
        }
        try {
            target.send(message);
        } catch (RemoteException e) {
            synchronized (pending) {
                pending.remove(task);
            }
            task.setException(e);
        }
        return task;
    }

    /** Sends data, and once more when the reply holds "google.messenger" (TaggedHolder.then). */
    public Task send(Bundle data) {
        return sendRequest(data).continueWithTask(DirectExecutor.INSTANCE, new TaggedHolder(data, 4, this));
    }
}
