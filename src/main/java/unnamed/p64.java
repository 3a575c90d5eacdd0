package unnamed;

import kotlin.jvm.functions.Function1;

/** Storage of computed results, named by its debug text; all its functions share one lock. */
public final class p64 {
    public final String a;

    public p64(String a) {
        this.a = a;
    }

    /** A function that computes each distinct argument once and then returns the stored result. */
    public k64 b(Function1 compute) {
        return new k64(this, compute);
    }
}
