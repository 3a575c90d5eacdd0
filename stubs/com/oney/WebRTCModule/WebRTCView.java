// Stand-in for react-native-webrtc's WebRTCView: the view that shows a stream's video; TAG is its log tag.
package com.oney.WebRTCModule;

import android.content.Context;
import android.view.View;

public class WebRTCView extends View {
    public static final String TAG = "WebRTCView";

    public WebRTCView(Context context) {
        super(context);
    }
}
