/*
 * Writes debug messages to Android's Log under the given tag.
 */
package unnamed;

import android.util.Log;

public final class Tracer {
    private Tracer() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
