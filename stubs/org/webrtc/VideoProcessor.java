// Stand-in for WebRTC's VideoProcessor: sits between a camera and its video source.
package org.webrtc;

public interface VideoProcessor {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);

    void setSink(VideoSink sink);
}
