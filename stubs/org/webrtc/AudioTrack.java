// Stand-in for WebRTC's AudioTrack: its playback gain and the sinks its PCM reaches.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioTrack {
    private final CopyOnWriteArrayList<AudioTrackSink> sinks = new CopyOnWriteArrayList<>();
    public double volume = 1;

    /** Gain from 0 to 10; 1 plays the track as received. */
    public void setVolume(double volume) { this.volume = volume; }

    public void addSink(AudioTrackSink sink) { sinks.addIfAbsent(sink); }

    public void removeSink(AudioTrackSink sink) { sinks.remove(sink); }

    /** One chunk of interleaved little-endian 16-bit PCM, as the audio device hands it on. */
    public void play(ByteBuffer pcm, int sampleRate, int channels) {
        int frames = pcm.remaining() / 2 / channels;
        for (AudioTrackSink sink : sinks) sink.onData(pcm, 16, sampleRate, channels, frames, System.currentTimeMillis());
    }
}
