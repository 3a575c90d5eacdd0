package unnamed;

import kotlin.jvm.functions.Function1;

/** Storage of computed results (the name is debug text only); all its functions share one lock. */
public final class p64 {
    public p64(String name) {
    }

    /** A function that computes each distinct argument once and then returns the stored result. */
    public k64 b(Function1 compute) {
        return new k64(this, compute);
    }
}
