// Stand-in for WebRTC's PeerConnection: the remote description, the peer's audio track that an audio
// section in it brings, the ICE candidates added, and the transceivers by id with their direction.
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PeerConnection {
    public SessionDescription remoteDescription;
    public AudioTrack remoteAudioTrack;
    public final List<String> candidates = new ArrayList<>();
    public final Map<String, String> transceivers = new LinkedHashMap<>();

    public void setRemoteDescription(SessionDescription description) {
        remoteDescription = description;
        if (remoteAudioTrack == null && description.description.contains("m=audio")) remoteAudioTrack = new AudioTrack();
    }
}
