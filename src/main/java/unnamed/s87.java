package unnamed;

/** Completes its task a, once. */
public final class s87 {
    public final o87 a = new o87();

    /** Fails the task with exception unless it is already done; true when this call completed it. */
    public boolean c(Exception exception) {
        try {
            a.a(exception);
            return true;
        } catch (IllegalStateException alreadyComplete) {
            return false;
        }
    }
}
