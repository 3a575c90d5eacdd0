/*
 * Callers set the public fields, the icon, when and flags on notification, add Notification.Action
 * objects to actions and pick a style, then call build. build copies all of it onto a platform
 * Notification.Builder. The channel id, colorized and timeoutMs take effect only on API 26 and
 * later. The flags on notification are ORed into the built result, so bits set with setFlag
 * survive the platform build.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

/**
 * Collects a notification's fields and builds the platform Notification from them. icon, when and
 * flags are set on {@link #notification} directly.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    /**
     * This is a raw list: build casts each element to Notification.Action, so any other element
     * fails with ClassCastException only when build runs.
     */
    public final ArrayList actions = new ArrayList();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    /**
     * The default is true, so the timestamp shows unless a caller clears it.
     */
    public boolean showWhen = true;
    public int priority;
    public String category;
    public int visibility;
    public int color;
    public boolean colorized;
    public String group;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    public long timeoutMs;
    public NotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts text to 5120 characters, the longest a notification keeps. */
    public static CharSequence limitLength(CharSequence text) {
        // For example, a 6000-character text comes back as its first 5120 characters, while null
        // or shorter text is returned unchanged.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void setFlag(int mask, boolean on) {
        // Only the mask bits change: flags 0b0010 with mask 0b0100 on gives 0b0110, and then off
        // gives 0b0010 again.
        notification.flags = on ? notification.flags | mask : notification.flags & ~mask;
    }

    public void setStyle(NotificationStyle style) {
        this.style = style;
    }

    public Notification build() {
        // Before API 26 the context-only constructor is used and channelId is ignored.
        Notification.Builder platformBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        platformBuilder.setSmallIcon(notification.icon).setWhen(notification.when).setShowWhen(showWhen)
                .setContentTitle(contentTitle).setContentText(contentText).setSubText(subText)
                .setPriority(priority).setCategory(category).setVisibility(visibility).setColor(color)
                .setGroup(group).setContentIntent(contentIntent);
        // A null fullScreenIntent is skipped rather than passed on, and highPriority is always
        // false.
        if (fullScreenIntent != null) platformBuilder.setFullScreenIntent(fullScreenIntent, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) platformBuilder.setColorized(colorized).setTimeoutAfter(timeoutMs);
        for (Object action : actions) platformBuilder.addAction((Notification.Action) action);
        // The style is applied after the content and actions, so it sees them and can override
        // them.
        if (style != null) style.apply(platformBuilder);
        Notification built = platformBuilder.build();
        // The flags are ORed in, so setFlag(mask, false) cannot clear a bit that the platform
        // builder itself set.
        built.flags |= notification.flags;
        return built;
    }
}
