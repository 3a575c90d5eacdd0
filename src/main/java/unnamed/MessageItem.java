package unnamed;

/** One message of a MessagingStyle: its text, time and sender. */
public final class MessageItem {
    public final CharSequence text;
    public final long timestamp;
    public final MessageBuilder sender;

    public MessageItem(CharSequence text, long timestamp, MessageBuilder sender) {
        this.text = text;
        this.timestamp = timestamp;
        this.sender = sender;
    }
}
