package unnamed;

import android.app.Notification;

/** Long text shown when the notification is expanded, with an optional own title. */
public final class BigTextStyle implements NotificationStyle {
    public CharSequence bigText;
    public CharSequence bigContentTitle;

    /** The int is the compiled code's variant tag; it selects nothing. */
    public BigTextStyle(int variant) {
    }

    @Override
    public void apply(Notification.Builder builder) {
        builder.setStyle(new Notification.BigTextStyle().bigText(bigText).setBigContentTitle(bigContentTitle));
    }
}
