// Stand-in for WebRTC's PeerConnection: the remote description, the ICE candidates added, and
// the transceivers by id with their direction.
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PeerConnection {
    public SessionDescription remoteDescription;
    public final List<String> candidates = new ArrayList<>();
    public final Map<String, String> transceivers = new LinkedHashMap<>();
}
