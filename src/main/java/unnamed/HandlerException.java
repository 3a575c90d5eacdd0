package unnamed;

/** A handler's failure with its error code. */
public final class HandlerException extends Exception {
    public final int code;

    public HandlerException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
