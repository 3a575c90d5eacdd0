/*
 * Builds five fixed notification channels plus caller-named message channels, and offers separate
 * setters for badge, lock-screen visibility, sound and vibration that callers apply to a created
 * channel. Such settings only take effect if applied before the channel is first created with the
 * NotificationManager, since the system then keeps the user's own choices.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The service's notification channels and their settings. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static NotificationChannel createBackgroundChannel() {
        // IMPORTANCE_MIN keeps this channel's notices silent and out of the status bar.
        return new NotificationChannel("background", "Фоновое подключение", NotificationManager.IMPORTANCE_MIN);
    }

    public static void applyBackgroundOptions(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void applyBackgroundVisibility(NotificationChannel channel) {
        // VISIBILITY_SECRET hides the channel's notifications from the lock screen entirely.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static NotificationChannel createRingChannel() {
        // IMPORTANCE_HIGH lets these notifications make sound and appear as heads-up pop-ups.
        return new NotificationChannel("calls", "Звонки", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyRingVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static NotificationChannel createMissedCallChannel() {
        // Default importance makes sound but does not pop up.
        return new NotificationChannel("missed-calls", "Пропущенные звонки", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void applySilentOptions(NotificationChannel channel) {
        // A null sound leaves the channel silent whatever its importance.
        channel.setSound(null, null);
    }

    public static void applyMissedCallOptions(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static NotificationChannel createCallStatusChannel() {
        // IMPORTANCE_LOW shows the notice without any sound.
        return new NotificationChannel("call-status", "Текущий звонок", NotificationManager.IMPORTANCE_LOW);
    }

    public static void applyCallStatusOptions(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void applyCallStatusVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void applyCallStatusBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static NotificationChannel createMessageChannel(String id, String name) {
        // Id and name come from the caller, with the same high importance as the ring channel.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createSilentMessageChannel() {
        return new NotificationChannel("msg-silent", "Сообщения без звука", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
