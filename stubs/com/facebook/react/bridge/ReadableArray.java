// Stand-in for React Native's ReadableArray: a JS array's values in order.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class ReadableArray extends ArrayList<Object> {
}
