// Stand-in for React Native's ReactContext: the app's Android context as the JS runtime's host hands it to
// modules, and the native modules the host registered, which modules look up by class.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, Object> nativeModules = new HashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** What the host does for each native module of its packages. */
    public void addNativeModule(Object module) {
        nativeModules.put(module.getClass(), module);
    }

    public <T> T getNativeModule(Class<T> type) {
        return type.cast(nativeModules.get(type));
    }
}
