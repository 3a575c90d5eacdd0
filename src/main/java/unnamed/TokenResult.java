/*
 * An immutable token with its lifetime and creation time, all fixed at construction.
 */
package unnamed;

public final class TokenResult {
    public final long expiresIn;
    public final String token;
    public final long createdAt;

    public TokenResult(long expiresIn, String token, long createdAt) {
        this.expiresIn = expiresIn;
        this.token = token;
        this.createdAt = createdAt;
    }
}
