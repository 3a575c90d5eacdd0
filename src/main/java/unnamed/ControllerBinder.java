package unnamed;

/** A controller reached through its binder stub. */
public final class ControllerBinder {
    public final ResultCallback stub;

    public ControllerBinder(ResultCallback stub) {
        this.stub = stub;
    }
}
