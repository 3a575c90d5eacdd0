package unnamed;

import android.media.MediaCodec;

/** An encoded sample held back until the muxer has started. */
public final class PendingSample {
    public final boolean video;
    public final byte[] data;
    public final MediaCodec.BufferInfo info;

    public PendingSample(boolean video, byte[] data, MediaCodec.BufferInfo info) {
        this.video = video;
        this.data = data;
        this.info = info;
    }
}
