package unnamed;

/** A handler that failed before it served anything. */
public final class FailedRequestHandler extends RequestHandler {
    public final HandlerException error;

    public FailedRequestHandler(HandlerException error) {
        this.error = error;
    }
}
