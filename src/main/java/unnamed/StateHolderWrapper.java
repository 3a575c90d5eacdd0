/*
 * Wraps one StateValue as a WrapperBase and keeps it in delegate.
 */
package unnamed;

public final class StateHolderWrapper extends WrapperBase {
    public final StateValue delegate;

    public StateHolderWrapper(StateValue state) {
        this.delegate = state;
    }
}
