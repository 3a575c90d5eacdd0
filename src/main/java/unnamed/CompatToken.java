package unnamed;

import android.media.session.MediaSession;

/** A compat session's token around the platform token. */
public final class CompatToken {
    public final MediaSession.Token token;

    public CompatToken(MediaSession.Token token) {
        this.token = token;
    }
}
