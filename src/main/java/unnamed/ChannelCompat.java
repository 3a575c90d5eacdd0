/*
 * Switches on vibration for a given notification channel; nothing else about it changes.
 */
package unnamed;

import android.app.NotificationChannel;

public final class ChannelCompat {
    private ChannelCompat() {
    }

    public static void enableRingVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
