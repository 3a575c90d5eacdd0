/*
 * Completes a CompletionSource with the first installation entry that has status 4 and a token the
 * validator does not treat as expired; an error completes it with the exception instead.
 */
package unnamed;

public final class TokenEventListener implements InstallationStateListener {
    public final TokenValidator tokenStore;
    public final CompletionSource eventSink;

    public TokenEventListener(TokenValidator tokenStore, CompletionSource eventSink) {
        this.tokenStore = tokenStore;
        this.eventSink = eventSink;
    }

    @Override
    public final boolean onError(Exception e) {
        this.eventSink.setError(e);
        return true;
    }

    @Override
    public final boolean onEvent(InstallationEntry entry) {
        // Any other entry returns false and leaves eventSink untouched.
        if (entry.status == 4 && !tokenStore.isExpired(entry)) {
            String token = entry.authToken;
            if (token != null) {
                // TokenResult takes expiresIn, token and createdAt in that order.
                TokenResult result = new TokenResult(entry.expiresIn, token, entry.createdAt);
                this.eventSink.setResult(result);
                return true;
            } else {
                NullChecks.fail("Null token");
            }
        }
        return false;
    }
}
