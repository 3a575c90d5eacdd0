/*
 * Finds a view manager class's prop setters by reflection and caches them by class, so each class
 * is scanned once.
 */
package unnamed;

import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Finds the prop setters of view manager classes; CLASS_PROPS_CACHE caches them by class. */
public final class ViewManagersPropertyCache {
    public static final HashMap CLASS_PROPS_CACHE = new HashMap<>();

    private ViewManagersPropertyCache() {
    }

    public static PropSetterMap getNativePropSettersForViewManagerType(Class cls) {
        // The lock spans lookup, scan and store, so concurrent first calls for one class build a
        // single map.
        synchronized (CLASS_PROPS_CACHE) {
            PropSetterMap setters = (PropSetterMap) CLASS_PROPS_CACHE.get(cls);
            if (setters == null) {
                setters = new PropSetterMap();
                for (Method method : cls.getMethods()) {
                    Class[] types = method.getParameterTypes();
                    ReactProp prop = method.getAnnotation(ReactProp.class);
                    // A single prop setter takes the view and the value, so the value type is its
                    // second parameter.
                    if (prop != null && types.length == 2) {
                        setters.byName.put(prop.name(), new PropSetter(prop.name(), types[1], method, null));
                    }
                    ReactPropGroup group = method.getAnnotation(ReactPropGroup.class);
                    if (group != null && types.length == 3) {
                        String[] names = group.names();
                        // A group setter takes view, index and value; names {"a","b"} map a to
                        // index 0 and b to 1.
                        for (int i = 0; i < names.length; i++) {
                            setters.byName.put(names[i], new PropSetter(names[i], types[2], method, i));
                        }
                    }
                }
                CLASS_PROPS_CACHE.put(cls, setters);
            }
            return setters;
        }
    }
}
