/*
 * Builds a ListenerFlow from a source and a callback, always passing false as its third argument.
 */
package unnamed;

public abstract class ListenerFlows {
    public static final ListenerFlow create(FlowSource source, FlowCallback callback) {
        return new ListenerFlow(source, callback, false);
    }
}
