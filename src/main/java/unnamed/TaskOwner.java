package unnamed;

/** Runs the requests that DispatchTasks defer. */
public interface TaskOwner {
    void dispatch(TaskRequest request, long time, TaskCallback callback);

    /** Dispatches a request again, after an earlier attempt. */
    void redispatch(TaskRequest request, long time, TaskCallback callback);
}
