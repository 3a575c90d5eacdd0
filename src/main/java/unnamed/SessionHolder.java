package unnamed;

/**
 * Holds one Session reference, fixed at construction.
 */
public final class SessionHolder
{
    public final Session session;
    
    public SessionHolder(final Session session) {
        this.session = session;
    }
}
