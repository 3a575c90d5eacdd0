package unnamed;

import android.app.Notification;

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
        Notification.MessagingStyle style = new Notification.MessagingStyle(user.build())
                .setConversationTitle(conversationTitle).setGroupConversation(groupConversation);
        for (Object o : messages) {
            MessageItem m = (MessageItem) o;
            style.addMessage(m.text, m.timestamp, m.sender.build());
        }
        builder.setStyle(style);
    }
}
