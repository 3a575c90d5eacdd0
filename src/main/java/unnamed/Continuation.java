package unnamed;

/** Runs when a task completes and gives the next result: a value, or an Task to wait for. */
public interface Continuation {
    Object then(Task task);
}
