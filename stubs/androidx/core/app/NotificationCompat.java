// Stand-in for androidx.core's NotificationCompat: the constants the service reads (the platform's values).
package androidx.core.app;

import android.app.Notification;

public final class NotificationCompat {
    public static final int PRIORITY_MIN = Notification.PRIORITY_MIN;
    public static final int FLAG_ONGOING_EVENT = Notification.FLAG_ONGOING_EVENT;
    public static final int FLAG_AUTO_CANCEL = Notification.FLAG_AUTO_CANCEL;
}
