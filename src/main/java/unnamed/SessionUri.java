package unnamed;

import android.net.Uri;

/** The URI of what a session is playing. */
public final class SessionUri {
    public final Uri uri;

    public SessionUri(Uri uri) {
        this.uri = uri;
    }
}
