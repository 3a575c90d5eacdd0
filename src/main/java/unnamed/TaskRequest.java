package unnamed;

/** The request a DispatchTask carries. */
public interface TaskRequest {
}
