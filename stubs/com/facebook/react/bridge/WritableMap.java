// Stand-in for React Native's WritableMap: a JS object built on the native side.
package com.facebook.react.bridge;

public class WritableMap extends ReadableMap {
    public void putString(String key, String value) { put(key, value); }

    public void putMap(String key, ReadableMap value) { put(key, value); }

    public void putArray(String key, ReadableArray value) { put(key, value); }
}
