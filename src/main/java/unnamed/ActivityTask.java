package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Sets or clears the activity window's keep-screen-on flag; runs on the UI thread. */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final boolean keepScreenOn;

    /** The int is the compiled code's variant tag; it selects nothing. */
    public ActivityTask(Activity activity, boolean keepScreenOn, int variant) {
        this.activity = activity;
        this.keepScreenOn = keepScreenOn;
    }

    @Override
    public void run() {
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
