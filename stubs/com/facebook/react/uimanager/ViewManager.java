// Stand-in for React Native's ViewManager: the native side of one JS view type, named for JS; its props are set through methods marked @ReactProp or @ReactPropGroup.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
