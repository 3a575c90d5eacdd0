package unnamed;

import java.util.HashMap;
import kotlin.jvm.functions.Function1;

/** compute, run once per distinct argument under the storage's lock; later calls get the stored result. */
public final class MapBasedMemoizedFunction {
    private final LockBasedStorageManager storage;
    private final Function1 compute;
    private final HashMap<Object, Object> results = new HashMap<>();

    public MapBasedMemoizedFunction(LockBasedStorageManager storage, Function1 compute) {
        this.storage = storage;
        this.compute = compute;
    }

    public Object invoke(Object argument) {
        synchronized (storage) {
            if (results.containsKey(argument)) {
                return results.get(argument);
            }
            Object result = compute.invoke(argument);
            results.put(argument, result);
            return result;
        }
    }
}
