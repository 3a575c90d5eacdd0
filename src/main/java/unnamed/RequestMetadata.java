package unnamed;

import android.net.Uri;

/** How a media item was asked for. */
public final class RequestMetadata {
    public Uri mediaUri;
}
