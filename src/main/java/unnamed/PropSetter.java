package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * One prop setter: the prop's name, the setter's value type, the setter method and its index for a
 * setter shared by a group of props (else null).
 */
public final class PropSetter {
    public final String propName;
    public final Class valueType;
    public final Method setter;
    public final Integer index;

    public PropSetter(String name, Class type, Method method, Integer index) {
        this.propName = name;
        this.valueType = type;
        this.setter = method;
        this.index = index;
    }

    /** The JS value as the setter's type, a JS number converted to a boxed one too; null gives a primitive type's zero value. */
    public Object getValueOrDefault(Context context, Object value) {
        if (valueType == boolean.class) {
            return value != null && (Boolean) value;
        }
        if (value instanceof Number && valueType == Integer.class) {
            return ((Number) value).intValue();
        }
        if (value instanceof Number && valueType == Float.class) {
            return ((Number) value).floatValue();
        }
        if (!valueType.isPrimitive()) {
            return valueType.cast(value);
        }
        Number n = value == null ? 0 : (Number) value;
        if (valueType == int.class) {
            return n.intValue();
        }
        if (valueType == float.class) {
            return n.floatValue();
        }
        return n.doubleValue();
    }
}
