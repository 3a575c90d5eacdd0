package unnamed;

import com.oney.WebRTCModule.WebRTCModule;

/** A peer connection's SDP request of a WebRTCModule. */
public final class PeerDescriptor {
    public final WebRTCModule module;

    public PeerDescriptor(WebRTCModule module) {
        this.module = module;
    }
}
