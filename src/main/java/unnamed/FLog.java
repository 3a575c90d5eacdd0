package unnamed;

import android.util.Log;

/** Error logging tagged with a class's simple name. */
public final class FLog {
    private FLog() {
    }

    public static void e(Class cls, String message, Throwable error) {
        Log.e(cls.getSimpleName(), message, error);
    }
}
