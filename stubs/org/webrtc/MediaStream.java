// Stand-in for WebRTC's MediaStream: an id and its audio and video tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final String id;
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();

    public MediaStream(String id) {
        this.id = id;
    }
}
