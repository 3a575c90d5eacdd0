package unnamed;

import android.app.Notification;
import android.app.Service;

/** Foreground start with a service type (API 29+) under the status notification's id. */
public final class ForegroundCompat {
    private ForegroundCompat() {
    }

    public static void start34(Service service, Notification notification, int type) {
        start29(service, notification, type);
    }

    public static void start29(Service service, Notification notification, int type) {
        service.startForeground(7310001, notification, type);
    }
}
