package unnamed;

/** Work a SessionManager runs under its lock unless it was called off first. */
public interface PendingCallback {
    void run();
}
