/*
 * Runs a whole call under Robolectric as one JUnit test. The command-line arguments are carried in
 * through a system property. The test builds the Expo host and asks the WebRTC module for a local
 * stream. It then registers peer connection 1 and dispatches an offer to it. Each call effects
 * function goes through fx, which prints its result. A still picture is converted to I420 and
 * pushed through the camera track, and a sink's first frame is written out as a PNG. Finally the
 * test registers a pass-through AVC encoder, feeds 25 chunks of tone and frames, and stops the
 * recording through the asynchronous call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaFormat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.oney.WebRTCModule.WebRTCModule;

import expo.modules.ExpoModulesPackageList;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.webrtc.AudioTrack;
import org.webrtc.JavaI420Buffer;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.VideoFrame;
import org.webrtc.VideoTrack;
import org.webrtc.YuvHelper;

/**
 * The call example: CallExample peerVolume backgroundMode camera.png out.png. Under Robolectric it plays
 * the JS side of a call: getUserMedia and a peer connection whose offer carries audio, through the WebRTC
 * module, then the call effects module's functions. The picture goes through the camera track into
 * out.png, and a second of both audio streams and camera frames is recorded and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallEffectsTest.ImageCodec.class)
public class CallExample {
    /**
     * JUnitCore builds the test class itself, so the arguments go in through the call.args
     * property, joined by newlines. The process exits with 0 only when the test passed.
     */
    public static void main(String[] args) {
        System.setProperty("call.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(CallExample.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private ExpoHost host;

    /**
     * Every effect goes to the NotifyCallEffects module by function name, and the result is
     * printed as "name -> result".
     */
    private Object fx(String name, Object... args) {
        Object result = host.call("NotifyCallEffects", name, args);
        System.out.println(name + " -> " + result);
        return result;
    }

    @Test
    public void run() throws Exception {
        // With the property unset, the split yields one empty string, so the length check below
        // rejects it.
        String[] args = System.getProperty("call.args", "").split("\n");
        if (args.length != 4) throw new IllegalArgumentException("usage: CallExample peerVolume backgroundMode camera.png out.png");
        host = new ExpoHost(RuntimeEnvironment.getApplication(), ExpoModulesPackageList.getModulesList());
        host.setCurrentActivity(Robolectric.setupActivity(Activity.class));
        System.out.println("no call yet:");
        // This runs before any stream or peer connection exists, so its printed result shows the
        // no-call case.
        fx("setPeerVolume", Double.parseDouble(args[0]));

        WebRTCModule webrtc = host.getReactContext().getNativeModule(WebRTCModule.class);
        WritableMap constraints = Arguments.createMap();
        constraints.put("audio", true);
        constraints.put("video", true);
        // A one-slot array, because the lambda cannot assign a local; the success callback stores
        // the stream tag in it.
        String[] tag = new String[1];
        new MultiTaskRunnable(webrtc, constraints, (Callback) r -> tag[0] = (String) r[0], (Callback) r -> System.out.println("getUserMedia failed"), 15).run();
        Promise promise = new Promise() {
            public void resolve(Object value) {}
            public void reject(String code, String message) { System.out.println(code + ": " + message); }
        };
        // The peer connection goes in under id 1 first, since the dispatch below addresses id 1
        // and the remote audio track is read from that entry.
        webrtc.peerConnections.put(1, new PeerConnection());
        new WebRtcDispatchRunnable(webrtc, 1, promise, "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n", 0).run();
        MediaStream stream = webrtc.localStreams.get(tag[0]);
        AudioTrack mic = stream.audioTracks.get(0), peer = webrtc.peerConnections.get(1).remoteAudioTrack;
        VideoTrack camera = stream.videoTracks.get(0);
        System.out.println("call set up: stream " + tag[0]);
        // The same volume again, now with a call in place; the next line prints the peer track's
        // resulting volume to show the effect.
        fx("setPeerVolume", Double.parseDouble(args[0]));
        System.out.println("  peer track volume " + peer.volume);
        fx("setCallVolumeKeys", true);
        System.out.println("  volume keys stream " + host.getCurrentActivity().getVolumeControlStream());
        fx("setBackgroundMode", args[1]);

        Bitmap picture = BitmapFactory.decodeFile(args[2]);
        // Clearing the low bit rounds each side down to even, because I420 halves the chroma
        // planes in both directions; for example, 641x481 becomes 640x480.
        int w = picture.getWidth() & ~1, h = picture.getHeight() & ~1;
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.BIG_ENDIAN);
        // The rotation moves alpha from the top byte to the bottom, so 0xFF102030 becomes
        // 0x102030FF, and big-endian order writes it as bytes 10, 20, 30, FF.
        for (int p : argb) rgba.putInt(p << 8 | p >>> 24);
        // The puts left the position at the end, so it is rewound before the converter reads the
        // buffer.
        rgba.rewind();
        JavaI420Buffer buffer = JavaI420Buffer.allocate(w, h);
        YuvHelper.ABGRToI420(rgba, w * 4, buffer.getDataY(), buffer.getStrideY(), buffer.getDataU(), buffer.getStrideU(), buffer.getDataV(), buffer.getStrideV(), w, h);
        List<VideoFrame> out = new ArrayList<>();
        // The sink collects what the track delivers, so out.get(0) is the frame after any
        // processor on the track, not the input buffer.
        camera.addSink(out::add);
        camera.capture(new VideoFrame(buffer, 0, 1L));
        VideoFrame.Buffer shown = out.get(0).getBuffer();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        // The frame is converted back to opaque ARGB because Bitmap.createBitmap takes ARGB ints;
        // the PNG is written at quality 100.
        BackgroundProcessor.i420ToArgb(shown.toI420(), shown.getWidth(), shown.getHeight(), pixels);
        try (OutputStream file = new FileOutputStream(args[3])) {
            Bitmap.createBitmap(pixels, shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("camera frame " + w + "x" + h + " -> " + args[3]);

        // The device's encoder: takes the I420 input as it is.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 22, 1 << 22, (in, o) -> o.put(in)));
        // A nonzero source asks for the camera's video as well as the audio, and no base URI is
        // given.
        fx("startCallRecording", 1, null);
        // 25 rounds of 40 ms each make one second. Each round carries 48 kHz stereo from the peer,
        // 16 kHz mono from the mic and one camera frame, and the sleep keeps roughly real time.
        for (int i = 0; i < 25; i++) {
            peer.play(tone(48000, 2, 440, i), 48000, 2);
            mic.play(tone(16000, 1, 330, i), 16000, 1);
            camera.capture(new VideoFrame(buffer, 0, 1L));
            Thread.sleep(40);
        }
        // The stop resolves or rejects a promise; a null code means it resolved, so the saved
        // value is printed, otherwise the code and message.
        expo.modules.kotlin.Promise saved = host.callAsync("NotifyCallEffects", "stopCallRecording");
        System.out.println("stopCallRecording -> " + (saved.getCode() == null ? saved.getValue() : saved.getCode() + ": " + saved.getMessage()));
    }

    /** The chunk-th 40 ms of a sine tone as 16-bit PCM. */
    private static ByteBuffer tone(int rate, int channels, int hertz, int chunk) {
        // A 25th of the rate is 40 ms of frames; for example, 48000 gives 1920 frames, which is
        // 7680 bytes in stereo.
        int frames = rate / 25;
        ByteBuffer pcm = ByteBuffer.allocate(frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int f = 0; f < frames; f++) {
            // The sample index counts on from chunk * frames, so consecutive chunks join into one
            // unbroken sine. The amplitude of 8000 stays well inside the short range.
            short s = (short) (8000 * Math.sin(2 * Math.PI * hertz * (chunk * frames + f) / rate));
            for (int c = 0; c < channels; c++) pcm.putShort(s);
        }
        // flip sets the limit to the bytes written and the position to 0, so consumers read
        // exactly one chunk.
        pcm.flip();
        return pcm;
    }
}
