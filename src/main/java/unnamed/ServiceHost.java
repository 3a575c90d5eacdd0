package unnamed;

/** The host of a kind-4 MultiTaskRunnable; the task does not keep it. */
public interface ServiceHost {
}
