/*
 * Mutable box around one Object, whose toString shows the held value or "null" when it is empty.
 */
package unnamed;

import java.io.Serializable;

public final class MutableHolder implements Serializable {
    public Object value;

    public MutableHolder() {
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    public MutableHolder(int unused) {
    }
}
