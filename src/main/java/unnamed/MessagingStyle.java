package unnamed;

import android.app.Notification;
import android.os.Build;

import java.util.ArrayList;

/** A conversation: the user, an optional group title and the messages, oldest first. */
public final class MessagingStyle implements NotificationStyle {
    public final MessageBuilder user;
    public final ArrayList messages = new ArrayList();
    public CharSequence conversationTitle;
    public boolean groupConversation;

    public MessagingStyle(MessageBuilder user) {
        this.user = user;
    }

    @Override
    public void apply(Notification.Builder builder) {
        // Person exists from API 28; before it, the participants go by name alone.
        boolean persons = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        Notification.MessagingStyle style = persons ? new Notification.MessagingStyle(user.build())
                .setGroupConversation(groupConversation) : new Notification.MessagingStyle(user.name);
        style.setConversationTitle(conversationTitle);
        for (Object entry : messages) {
            MessageItem message = (MessageItem) entry;
            if (persons) {
                style.addMessage(message.text, message.timestamp, message.sender.build());
            } else {
                style.addMessage(message.text, message.timestamp, message.sender.name);
            }
        }
        builder.setStyle(style);
    }
}
