// Stand-in for WebRTC's local VideoTrack together with its VideoSource: a camera frame goes through the
// source's processor (when one is set) and then to every sink.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private VideoProcessor processor;

    public void addSink(VideoSink sink) { sinks.addIfAbsent(sink); }

    public void removeSink(VideoSink sink) { sinks.remove(sink); }

    public void setVideoProcessor(VideoProcessor processor) {
        this.processor = processor;
        if (processor != null) processor.setSink(this::deliver);
    }

    /** A frame from the camera. */
    public void capture(VideoFrame frame) {
        if (processor != null) processor.onFrameCaptured(frame);
        else deliver(frame);
    }

    private void deliver(VideoFrame frame) {
        for (VideoSink sink : sinks) sink.onFrame(frame);
    }
}
