package unnamed;

import android.os.Bundle;

/** A session token's contents. */
public final class TokenImpl {
    public final Bundle extras;

    public TokenImpl(Bundle extras) {
        this.extras = extras;
    }
}
