package unnamed;

/** Runs when a task completes and gives the next result: a value, or an o87 to wait for. */
public interface bj6 {
    Object e(o87 task);
}
