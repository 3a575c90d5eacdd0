package unnamed;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/** Applies props and commands from JS to the views of one view manager. */
public interface tv7 {
    void q0(View view, String name, Object value);

    void z(View view, String name, ReadableArray args);
}
