package unnamed;

/** Told when a task completes. */
public interface b25 {
    void onComplete(o87 task);
}
