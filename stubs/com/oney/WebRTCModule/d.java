// Stand-in for react-native-webrtc's WebRTCView (d): the view that shows a stream's video; w0 is its log tag.
package com.oney.WebRTCModule;

import android.content.Context;
import android.view.View;

public class d extends View {
    public static final String w0 = "WebRTCView";

    public d(Context context) {
        super(context);
    }
}
