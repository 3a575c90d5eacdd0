package unnamed;

import kotlin.jvm.functions.Function0;

/** A value computed by initializer on the first getValue, once. */
public final class SynchronizedLazyImpl {
    private Function0 initializer;
    private Object value;

    public SynchronizedLazyImpl(Function0 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
