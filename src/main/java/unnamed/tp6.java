package unnamed;

import java.util.ArrayList;

/** A small map kept in two parallel lists, also reached by index: d finds a key, j reads and h removes at an index. */
public class tp6 {
    private final ArrayList<Object> keys, values;

    public tp6(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    public int d(Object key) {
        return keys.indexOf(key);
    }

    public Object j(int index) {
        return values.get(index);
    }

    public Object h(int index) {
        keys.remove(index);
        return values.remove(index);
    }

    public Object get(Object key) {
        int index = d(key);
        return index < 0 ? null : values.get(index);
    }

    public Object put(Object key, Object value) {
        int index = d(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public Object remove(Object key) {
        int index = d(key);
        return index < 0 ? null : h(index);
    }
}
