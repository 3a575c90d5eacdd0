// Stand-in for react-native-webrtc's WebRTCModule: peer connections by id, local streams by tag, and
// the bodies of the calls the module runs on its executor.
package com.oney.WebRTCModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.webrtc.AudioTrack;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

public class WebRTCModule {
    public final Map<Integer, PeerConnection> peerConnections = new HashMap<>();
    public final Map<String, MediaStream> localStreams = new HashMap<>();

    public MediaStream getStreamForReactTag(String tag) {
        return localStreams.get(tag);
    }

    private static PeerConnection find(WebRTCModule m, int id, Promise promise) {
        PeerConnection pc = m.peerConnections.get(id);
        if (pc == null) promise.reject("E_INVALID", "Could not get peer connection " + id);
        return pc;
    }

    /** Sets the remote offer. */
    public static void peerConnectionSetRemoteDescription(WebRTCModule m, int id, Promise promise, String sdp) {
        PeerConnection pc = find(m, id, promise);
        if (pc == null) return;
        // The description is always typed as an offer here; the library's call takes the type from
        // the description that JS passes.
        pc.setRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, sdp));
        promise.resolve(null);
    }

    /** Adds a remote ICE candidate. */
    public static void peerConnectionAddICECandidate(WebRTCModule m, int id, Promise promise, String candidate) {
        PeerConnection pc = find(m, id, promise);
        if (pc == null) return;
        pc.candidates.add(candidate);
        promise.resolve(true);
    }

    /** Stops a transceiver. */
    public static void transceiverStop(WebRTCModule m, int id, Promise promise, String transceiverId) {
        PeerConnection pc = find(m, id, promise);
        if (pc == null) return;
        if (pc.transceivers.replace(transceiverId, "stopped") == null) promise.reject("E_INVALID", "No transceiver " + transceiverId);
        else promise.resolve(null);
    }

    /** Applies constraints to a local stream: video false drops its video tracks. */
    public static void mediaStreamTrackApplyConstraints(WebRTCModule m, String tag, ReadableMap constraints, Promise promise) {
        MediaStream stream = m.localStreams.get(tag);
        if (stream == null) {
            promise.reject("E_INVALID", "No stream " + tag);
            return;
        }
        if (constraints.hasKey("video") && !constraints.getBoolean("video")) stream.videoTracks.clear();
        promise.resolve(null);
    }

    /** getUserMedia: a new local stream, with a microphone track and a camera track as asked for. */
    public static void getUserMedia(WebRTCModule m, ReadableMap constraints, Callback success, Callback error) {
        // This makes bare tracks with no permission check or capture device, unlike the library,
        // which asks for camera and microphone permission and opens the devices.
        boolean video = constraints.hasKey("video") && constraints.getBoolean("video");
        boolean audio = constraints.hasKey("audio") && constraints.getBoolean("audio");
        if (!video && !audio) {
            error.invoke("TypeError", "audio and/or video is required");
            return;
        }
        MediaStream stream = new MediaStream(UUID.randomUUID().toString());
        if (audio) stream.audioTracks.add(new AudioTrack());
        if (video) stream.videoTracks.add(new VideoTrack());
        m.localStreams.put(stream.id, stream);
        success.invoke(stream.id);
    }

    /** Each transceiver's id and direction, in order. */
    public static WritableArray getTransceiversInfo(WebRTCModule m, PeerConnection pc) {
        WritableArray out = Arguments.createArray();
        for (Map.Entry<String, String> e : pc.transceivers.entrySet()) {
            WritableMap info = Arguments.createMap();
            info.putString("transceiverId", e.getKey());
            info.putString("currentDirection", e.getValue());
            out.pushMap(info);
        }
        return out;
    }
}
