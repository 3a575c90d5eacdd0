package unnamed;

/** Completes its task, once. */
public final class TaskCompletionSource {
    public final Task task = new Task();

    /** Fails the task with exception unless it is already done; true when this call completed it. */
    public boolean trySetException(Exception exception) {
        try {
            task.setException(exception);
            return true;
        } catch (IllegalStateException alreadyComplete) {
            return false;
        }
    }
}
