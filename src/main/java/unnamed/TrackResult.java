package unnamed;

import org.webrtc.VideoTrack;

/** Hands a video lookup its track; kind 15 is the only kind posted. */
public final class TrackResult implements Runnable {
    public final VideoResult result;
    public final VideoTrack track;

    public TrackResult(VideoResult result, int kind, VideoTrack track) {
        this.result = result;
        this.track = track;
    }

    @Override
    public void run() {
        result.set(track);
    }
}
