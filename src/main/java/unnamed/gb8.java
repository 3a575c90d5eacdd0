package unnamed;

import android.util.Log;

public final class gb8 {
    /** Logs a warning. */
    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
