package unnamed;

/** Receives a DispatchRunnable's payload through one of three calls. */
public interface EventTarget {
    void process(EventPayload payload);

    void handle(EventPayload payload);

    void consume(EventPayload payload);
}
