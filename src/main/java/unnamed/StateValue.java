package unnamed;

/** A value that a StateHolderWrapper wraps. */
public interface StateValue {
}
