package unnamed;

/** A session that a SessionHolder keeps. */
public interface Session {
}
