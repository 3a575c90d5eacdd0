package unnamed;

/** Told the outcome of a dispatched TaskRequest. */
public interface TaskCallback {
}
