package unnamed;

import android.os.Bundle;

/**
 * INSTANCE follows an rpc retry: a reply that again only holds "google.messenger" carries no answer
 * and completes with null; anything else passes on.
 */
public final class RetryReplyContinuation implements Continuation {
    public static final RetryReplyContinuation INSTANCE = new RetryReplyContinuation();

    @Override
    public Object then(Task task) {
        Bundle reply = (Bundle) task.getResult();
        return task.isSuccessful() && reply != null && reply.containsKey("google.messenger") ? null : task;
    }
}
