package unnamed;

/** Receives what a ListenerFlow's source reports. */
public interface FlowCallback {
}
