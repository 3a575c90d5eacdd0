package unnamed;

import android.app.Notification;

/** A notification style that puts its platform style on the builder. */
public interface NotificationStyle {
    void apply(Notification.Builder builder);
}
