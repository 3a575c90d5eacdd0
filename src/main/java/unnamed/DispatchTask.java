/*
 * Replays one captured call on a TaskOwner: kind 0 calls dispatch and any other kind calls
 * redispatch, each with the request, time and callback stored at construction.
 */
package unnamed;

public final class DispatchTask implements Runnable
{
    public final int kind;
    public final TaskOwner owner;
    public final TaskRequest request;
    public final long time;
    public final TaskCallback callback;
    
    public DispatchTask(final TaskOwner owner, final TaskRequest request, final long time, final TaskCallback callback, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.time = time;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        // Only 0 is special; kinds 1 and 7 both redispatch.
        switch (this.kind) {
            case 0: {
                this.owner.dispatch(this.request, this.time, this.callback);
                return;
            }
            default: {
                this.owner.redispatch(this.request, this.time, this.callback);
                return;
            }
        }
    }
}
