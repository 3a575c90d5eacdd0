/*
 * Launches the background connection service; from API 26 it must be started as a foreground
 * service, which requires the service to call startForeground soon after or the system stops it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import expo.modules.notifybackground.ConnectionService;

/** Starts ConnectionService as a foreground service (a plain start before API 26). */
public final class ConnectionStarter {
    private ConnectionStarter() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectionService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
