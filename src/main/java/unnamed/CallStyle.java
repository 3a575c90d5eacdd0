package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

/**
 * The platform call style (API 31+); on older systems the constructor throws and callers fall
 * back to plain actions. callType CALL_TYPE_INCOMING is the only kind made.
 */
public final class CallStyle implements NotificationStyle {
    public int callType;
    public CallPerson person;
    public PendingIntent answerIntent;
    public PendingIntent declineIntent;
    public boolean isVideo;

    /** The int is the compiled code's variant tag; it selects nothing. */
    public CallStyle(int variant) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) throw new UnsupportedOperationException("call style needs API 31");
    }

    @Override
    public void apply(Notification.Builder builder) {
        builder.setStyle(Notification.CallStyle.forIncomingCall(person.build(), declineIntent, answerIntent).setIsVideo(isVideo));
    }
}
