/*
 * The NotificationManager is fetched once in the constructor; post passes tag, id and notification
 * straight to notify, where a matching tag and id replace an earlier one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts notifications through the system notification manager. */
public final class NotificationPoster {
    public final NotificationManager manager;

    public NotificationPoster(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void post(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }
}
