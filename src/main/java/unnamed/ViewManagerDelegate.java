package unnamed;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/** Applies props and commands from JS to the views of one view manager. */
public interface ViewManagerDelegate {
    void setProperty(View view, String name, Object value);

    void receiveCommand(View view, String name, ReadableArray args);
}
