package unnamed;

import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Finds the prop setters of view manager classes; a caches them by class. */
public final class xv7 {
    public static final HashMap a = new HashMap<>();

    private xv7() {
    }

    public static wv7 c(Class cls) {
        synchronized (a) {
            wv7 setters = (wv7) a.get(cls);
            if (setters == null) {
                setters = new wv7();
                for (Method method : cls.getMethods()) {
                    Class[] types = method.getParameterTypes();
                    ReactProp prop = method.getAnnotation(ReactProp.class);
                    if (prop != null && types.length == 2) {
                        setters.a.put(prop.name(), new lw7(prop.name(), types[1], method, null));
                    }
                    ReactPropGroup group = method.getAnnotation(ReactPropGroup.class);
                    if (group != null && types.length == 3) {
                        String[] names = group.names();
                        for (int i = 0; i < names.length; i++) {
                            setters.a.put(names[i], new lw7(names[i], types[2], method, i));
                        }
                    }
                }
                a.put(cls, setters);
            }
            return setters;
        }
    }
}
