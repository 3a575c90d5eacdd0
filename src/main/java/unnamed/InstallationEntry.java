package unnamed;

/** One installation's stored state; status 4 is registered. Times are in seconds. */
public final class InstallationEntry {
    public final int status;
    public final String authToken;
    public final long expiresIn;
    public final long createdAt;

    public InstallationEntry(int status, String authToken, long expiresIn, long createdAt) {
        this.status = status;
        this.authToken = authToken;
        this.expiresIn = expiresIn;
        this.createdAt = createdAt;
    }
}
