package unnamed;

import kotlin.jvm.functions.Function1;

/** Storage of computed results (the name is debug text only); all its functions share one lock. */
public final class LockBasedStorageManager {
    public LockBasedStorageManager(String name) {
    }

    /** A function that computes each distinct argument once and then returns the stored result. */
    public MapBasedMemoizedFunction createMemoizedFunction(Function1 compute) {
        return new MapBasedMemoizedFunction(this, compute);
    }
}
