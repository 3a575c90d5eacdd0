package unnamed;

/** Marks a controller in the session's own process: it gets the connection payload itself. */
public interface RemoteCallbackMarker {
}
