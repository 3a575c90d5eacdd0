/*
 * Shows and cancels incoming-call notifications built from JSON push data. showIncomingCall reads
 * callId and the caller details, builds open and answer view intents through createViewIntent and
 * a decline broadcast, and styles the notification as a call, falling back to plain actions. It
 * posts the notification under callId.hashCode(). cancelNotification removes it using the same
 * hash, so both must be given the same callId. getSmallIcon supplies the icon, and createChannel
 * adds a channel only when it is missing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import expo.modules.notifybackground.ActionReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class NotificationHelper
{
    public static final List channelIds;
    public static final LinkedHashMap channelCache;
    public static final NotificationHelper INSTANCE;
    
    static {
        INSTANCE = new NotificationHelper();
        channelIds = NullGuard.listOf(new String[] { "notify", "glass", "note", "chord", "aurora", "drop", "pulse", "bamboo" });
        channelCache = new LinkedHashMap();
    }
    
    public static void cancelNotification(final Context context, final String callId) {
        // An empty callId returns at once, since showIncomingCall posts nothing for it; a null
        // callId throws NullPointerException.
        if (callId.length() == 0) {
            return;
        }
        ((NotificationManager)context.getSystemService("notification")).cancel(callId.hashCode());
    }
    
    public static final void createChannel(final NotificationManager manager, final NotificationChannel channel) {
        // Skips creation when a channel with this id already exists, so repeated calls leave the
        // existing channel untouched.
        if (manager.getNotificationChannel(channel.getId()) == null) {
            manager.createNotificationChannel(channel);
        }
    }
    
    public static PendingIntent createViewIntent(final int requestCode, final Context context, final String uri) {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        // Restricting the intent to this package keeps the VIEW URI from resolving to other apps.
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With FLAG_UPDATE_CURRENT, a pending intent matching this request code and intent is
        // updated rather than duplicated.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    
    public static void showIncomingCall(final Context context, final String userId, final JSONObject content, final JSONObject data) {
        // A missing callId reads as "", and the method then posts nothing.
        final String callId = data.optString("callId", "");
        if (callId.length() != 0) {
            final String chatId = data.optString("chatId", "");
            // Only the string "1" marks a video call; any other value, or none, means voice.
            final boolean isVideo = ObjectsUtil.areEqual(data.optString("video", ""), "1");
            final String title = content.optString("title", "Notify");
            // A channelId of "msg-silent" in content routes the call to the "calls-silent" channel
            // instead of "calls".
            final boolean silent = ObjectsUtil.areEqual(content.optString("channelId"), "msg-silent");
            // The notification id doubles as the base request code: open, answer and decline use
            // id, id + 1 and id + 2, so their pending intents stay distinct, and near
            // Integer.MAX_VALUE the additions wrap to negative values.
            final int notificationId = callId.hashCode();
            // The chat parameter is added only when chatId is non-empty, and the answer intent
            // below reuses this URI with "&answer=1" appended.
            final String uri = TextUtil.concat("notify://call?callId=", callId, "&user=", userId, chatId.length() > 0 ? "&chat=".concat(chatId) : "");
            final PendingIntent openIntent = createViewIntent(notificationId, context, uri);
            final PendingIntent answerIntent = createViewIntent(notificationId + 1, context, uri.concat("&answer=1"));
            // Decline goes to ActionReceiver as a broadcast carrying callId and userId instead of
            // opening an activity.
            final PendingIntent declineIntent = PendingIntent.getBroadcast(context, notificationId + 2,
                    new Intent(context, ActionReceiver.class).putExtra("callId", callId).putExtra("userId", userId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final CallPerson person = new CallPerson();
            person.name = title;
            person.important = true;
            final String channelId = silent ? "calls-silent" : "calls";
            final NotificationBuilder builder = new NotificationBuilder(context, channelId);
            final int icon = getSmallIcon(context);
            builder.notification.icon = icon;
            builder.contentTitle = NotificationBuilder.limitLength(title);
            // One of two fixed texts, chosen by isVideo.
            builder.contentText = NotificationBuilder.limitLength(isVideo
                    ? "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0432\u0438\u0434\u0435\u043e\u0437\u0432\u043e\u043d\u043e\u043a"
                    : "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0437\u0432\u043e\u043d\u043e\u043a");
            builder.category = "call";
            builder.priority = Notification.PRIORITY_MAX;
            builder.visibility = Notification.VISIBILITY_PUBLIC;
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            builder.color = -13318311;
            builder.contentIntent = openIntent;
            // The same intent serves as tap action and full-screen intent, so both open the call
            // URI without answering.
            builder.fullScreenIntent = openIntent;
            builder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
            builder.timeoutMs = 45000L;
            try {
                // requireNonNull and the empty-title check throw before setStyle, so a missing
                // decline intent or an empty title falls through to the plain-action fallback, as
                // does any Throwable raised while building the call style.
                Objects.requireNonNull(declineIntent, "declineIntent is required");
                final CallStyle style = new CallStyle(6);
                if (TextUtils.isEmpty(title)) {
                    throw new IllegalArgumentException("person must have a non-empty a name");
                }
                style.callType = Notification.CallStyle.CALL_TYPE_INCOMING;
                style.person = person;
                style.answerIntent = answerIntent;
                style.declineIntent = declineIntent;
                style.isVideo = isVideo;
                builder.setStyle(style);
            }
            catch (final Throwable t) {
                // call style unavailable: fall back to plain decline/answer actions
                final ArrayList actions = builder.actions;
                // Decline is added before answer, so it is the first action.
                actions.add(new NotificationAction(0, "\u041e\u0442\u043a\u043b\u043e\u043d\u0438\u0442\u044c", declineIntent));
                actions.add(new NotificationAction(0, "\u041e\u0442\u0432\u0435\u0442\u0438\u0442\u044c", answerIntent));
            }
            final Notification notification = builder.build();
            // Sets FLAG_INSISTENT after build(), so the alert repeats until the user responds
            // or the notification is cancelled.
            notification.flags |= Notification.FLAG_INSISTENT;
            try {
                // Posting failures are swallowed, so a call that cannot be shown raises nothing to
                // the caller.
                new NotificationPoster(context).post(null, notificationId, notification);
            }
            catch (final Throwable t2) {}
        }
    }
    
    public static int getSmallIcon(final Context context) {
        // getIdentifier returns 0 when the app has no drawable of that name, and the platform chat
        // icon is used instead.
        final int identifier = context.getResources().getIdentifier("notification_icon", "drawable", context.getPackageName());
        if (identifier != 0) {
            return identifier;
        }
        return android.R.drawable.stat_notify_chat;
    }
}
