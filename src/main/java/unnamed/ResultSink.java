package unnamed;

/** Completed once a session task has run: null on success, the task's error otherwise. */
public class ResultSink extends BaseFuture {
}
