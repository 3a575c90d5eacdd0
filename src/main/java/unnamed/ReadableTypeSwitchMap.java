/*
 * Maps ReadableType ordinals to switch case numbers: Number to 1, String to 2 and every other type
 * to 0.
 */
package unnamed;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeSwitchMap {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        // Catching NoSuchFieldError lets the table still build if a constant is absent at runtime;
        // that entry then stays 0.
        int[] values = new int[ReadableType.values().length];
        try {
            values[ReadableType.Number.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[ReadableType.String.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$react$bridge$ReadableType = values;
    }
}
