package unnamed;

import android.os.Bundle;

/**
 * t0 follows an rpc retry: a reply that again only holds "google.messenger" carries no answer and
 * completes with null; anything else passes on.
 */
public final class fsa implements bj6 {
    public static final fsa t0 = new fsa();

    @Override
    public Object e(o87 task) {
        Bundle reply = (Bundle) task.f();
        return task.h() && reply != null && reply.containsKey("google.messenger") ? null : task;
    }
}
