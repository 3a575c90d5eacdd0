package unnamed;

import android.os.Build;

/** Notification channels exist from API 26; channel code runs only past this check. */
public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) throw new IllegalStateException("notification channels need API 26");
    }
}
