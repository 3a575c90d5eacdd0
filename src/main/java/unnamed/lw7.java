package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * One prop setter: a the prop name, b the setter's value type, c the setter, d its index for a
 * setter shared by a group of props (else null).
 */
public final class lw7 {
    public final String a;
    public final Class b;
    public final Method c;
    public final Integer d;

    public lw7(String name, Class type, Method method, Integer index) {
        this.a = name;
        this.b = type;
        this.c = method;
        this.d = index;
    }

    /** The JS value as the setter's type, a JS number converted to a boxed one too; null gives a primitive type's zero value. */
    public Object a(Context context, Object value) {
        if (b == boolean.class) {
            return value != null && (Boolean) value;
        }
        if (value instanceof Number && b == Integer.class) {
            return ((Number) value).intValue();
        }
        if (value instanceof Number && b == Float.class) {
            return ((Number) value).floatValue();
        }
        if (!b.isPrimitive()) {
            return b.cast(value);
        }
        Number n = value == null ? 0 : (Number) value;
        if (b == int.class) {
            return n.intValue();
        }
        if (b == float.class) {
            return n.floatValue();
        }
        return n.doubleValue();
    }
}
