package unnamed;

/** One request a RequestHandler tracks while it is in flight. */
public final class RequestRecord {
}
