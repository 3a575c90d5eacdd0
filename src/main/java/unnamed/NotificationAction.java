package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

/** A notification button: icon (0 for none), title and the intent it fires. */
public final class NotificationAction extends Notification.Action {
    public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
