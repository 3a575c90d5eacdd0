// Stand-in for React Native's ReadableMap: a JS object's entries in insertion order.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class ReadableMap extends LinkedHashMap<String, Object> {
    public boolean hasKey(String name) { return containsKey(name); }

    public boolean getBoolean(String name) { return (Boolean) get(name); }
}
