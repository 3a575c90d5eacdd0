package unnamed;

/** A flow of what source reports to callback; active says whether it listens yet. */
public final class ListenerFlow {
    public final FlowSource source;
    public final FlowCallback callback;
    public final boolean active;

    public ListenerFlow(FlowSource source, FlowCallback callback, boolean active) {
        this.source = source;
        this.callback = callback;
        this.active = active;
    }
}
