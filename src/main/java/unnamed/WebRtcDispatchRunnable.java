/*
 * Packs one WebRTCModule call, with its request id, promise and message string, so it can run
 * later on whichever thread executes it.
 */
package unnamed;

import com.facebook.react.bridge.Promise;
import com.oney.WebRTCModule.WebRTCModule;

public final class WebRtcDispatchRunnable implements Runnable {
    public final int action;
    public final WebRTCModule module;
    public final int requestId;
    public final Promise promise;
    public final String message;

    /**
     * The action code comes last here but chooses the call, and the promise goes to the chosen
     * method unchanged.
     */
    public WebRtcDispatchRunnable(WebRTCModule module, int requestId, Promise promise, String message, int action) {
        this.action = action;
        this.module = module;
        this.requestId = requestId;
        this.promise = promise;
        this.message = message;
    }

    /**
     * There is no invalid code: e.g. action 2 or -1 both stop the transceiver.
     */
    @Override
    public final void run() {
        // Action 0 calls peerConnectionSetRemoteDescription and 1 calls peerConnectionAddICECandidate. Every other value calls transceiverStop.
        switch (this.action) {
            case 0:
                WebRTCModule.peerConnectionSetRemoteDescription(this.module, this.requestId, this.promise, this.message);
                break;
            case 1:
                WebRTCModule.peerConnectionAddICECandidate(this.module, this.requestId, this.promise, this.message);
                break;
            default:
                WebRTCModule.transceiverStop(this.module, this.requestId, this.promise, this.message);
                break;
        }
    }
}
