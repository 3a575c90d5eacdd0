package unnamed;

/** What a ListenerFlow listens to. */
public interface FlowSource {
}
