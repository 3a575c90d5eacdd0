package unnamed;

/** No handler can serve the request. */
public final class UnsupportedRequestException extends Exception {
}
