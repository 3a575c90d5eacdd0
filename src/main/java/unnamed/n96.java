package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayDeque;

/**
 * Requests and replies over a Messenger: a(data) sends data with a reply address, and its task
 * completes with the data of the reply. Replies come back in request order.
 */
public final class n96 {
    private final Messenger target;
    private final Messenger replyTo;
    private final ArrayDeque<o87> pending = new ArrayDeque<>();

    public n96(Messenger target, Looper looper) {
        this.target = target;
        this.replyTo = new Messenger(new Handler(looper, message -> {
            o87 task;
            synchronized (pending) {
                task = pending.poll();
            }
            if (task != null) {
                task.b(message.getData());
            }
            return true;
        }));
    }

    public o87 a(Bundle data) {
        o87 task = new o87();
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
            task.a(e);
        }
        return task;
    }

    /** Sends data, and once more when the reply holds "google.messenger" (TaggedHolder.e). */
    public o87 b(Bundle data) {
        return a(data).n(rv1.Y, new TaggedHolder(data, 4, this));
    }
}
