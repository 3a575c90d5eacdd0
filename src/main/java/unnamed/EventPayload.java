package unnamed;

/** The argument a DispatchRunnable hands to its target. */
public interface EventPayload {
}
