package unnamed;

/** Tells whether an installation's auth token has run out. */
public final class TokenValidator {
    public boolean isExpired(InstallationEntry entry) {
        return entry.createdAt + entry.expiresIn <= System.currentTimeMillis() / 1000;
    }
}
