package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.*;
import android.util.Base64;
import android.view.Surface;
import com.facebook.react.bridge.*;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.oney.WebRTCModule.WebRTCModule;
import com.oney.WebRTCModule.d;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.*;

@RunWith(RobolectricTestRunner.class)
public class WebRtcCameraTest {
    final List<Object> log = new ArrayList<>();
    final Promise promise = new Promise() {
        public void resolve(Object v) { log.add(v); }
        public void reject(String code, String message) { log.add(code); }
    };

    @Test
    public void webRtcCallsAndSdpResult() {
        WebRTCModule m = new WebRTCModule();
        PeerConnection pc = new PeerConnection();
        pc.transceivers.put("t0", "sendrecv");
        m.peerConnections.put(1, pc);
        new WebRtcDispatchRunnable(m, 1, promise, "v=0", 0).run();
        new WebRtcDispatchRunnable(m, 1, promise, "cand", 1).run();
        new WebRtcDispatchRunnable(m, 1, promise, "t0", 2).run();
        assertEquals("v=0", pc.remoteDescription.description);
        assertEquals(Arrays.asList("cand"), pc.candidates);
        WritableMap c = Arguments.createMap();
        c.putBoolean("video", true);
        new MultiTaskRunnable(m, c, (Callback) a -> log.add(a[0]), (Callback) a -> log.add("error"), 15).run();
        MediaStream stream = m.getStreamForReactTag((String) log.get(3));
        c.putBoolean("video", false);
        new MultiTaskRunnable(m, stream.id, c, promise, 14).run();
        assertTrue(stream.videoTracks.isEmpty());
        log.clear();
        new MultiTaskRunnable(new PeerDescriptor(m), new SessionDescription(SessionDescription.Type.ANSWER, "sdp"), pc, promise, 16).run();
        ReadableMap info = (ReadableMap) log.get(0);
        assertEquals("answer", info.getMap("sdpInfo").getString("type"));
        assertEquals("sdp", info.getMap("sdpInfo").getString("sdp"));
        assertEquals("stopped", ((ReadableMap) ((ReadableArray) info.get("transceiversInfo")).get(0)).getString("currentDirection"));
    }

    @Test
    public void videoViewGetsFirstTrackOrReason() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        d view = new d(activity);
        activity.setContentView(view);
        WebRTCModule m = new WebRTCModule();
        MediaStream withVideo = new MediaStream("v"), audioOnly = new MediaStream("a");
        VideoTrack track = new VideoTrack();
        withVideo.videoTracks.add(track);
        withVideo.videoTracks.add(new VideoTrack());
        m.localStreams.put("v", withVideo);
        m.localStreams.put("a", audioOnly);
        String[] urls = {"v", "x", "a", "v"};
        WebRTCModule[] modules = {m, m, m, null};
        List<String> outcomes = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            VideoResult r = new VideoResult();
            new MultiTaskRunnable(view, modules[i], urls[i], r, 99).run();
            org.robolectric.Shadows.shadowOf(activity.getMainLooper()).idle();
            try { outcomes.add(r.get() == track ? "track" : "other"); } catch (ExecutionException e) { outcomes.add(e.getCause().getMessage()); }
        }
        assertEquals(Arrays.asList("track", "Stream not found", "Stream has no video track", "Video track lookup failed"), outcomes);
    }

    @Test
    public void imageStoreReadsBase64() throws Exception {
        File f = File.createTempFile("img", ".png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        ImageStoreManager store = new ImageStoreManager(RuntimeEnvironment.getApplication());
        new MultiTaskRunnable(store, "file://" + f.getPath(), (Callback) a -> log.add(a[0]), (Callback) a -> log.add("error"), 5).run();
        assertEquals(Arrays.asList(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP)), log);
    }

    @Test
    public void cameraCallbacksAndSurfaceRelease() {
        CameraCallbackHolder holder = new CameraCallbackHolder(Runnable::run, new CameraCaptureSession.CaptureCallback() {
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult t) { log.add("completed"); }
            public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure f) { log.add("failed"); }
        });
        holder.onCaptureCompleted(null, null, null);
        holder.onCaptureFailed(null, null, null);

        TextureViewHolder tv = new TextureViewHolder();
        tv.disposable = () -> log.add("disposed");
        SurfaceCallback oldCallback = new SurfaceCallback() {}, newCallback = new SurfaceCallback() {};
        ReleaseListener oldListener = new ReleaseListener() {};
        tv.surfaceCallback = newCallback;
        tv.releaseListener = oldListener;
        Surface surface = new Surface(new SurfaceTexture(0));
        new MultiTaskRunnable(tv, surface, oldCallback, oldListener, 13).run();
        assertEquals(Arrays.asList("completed", "failed", "disposed"), log);
        assertFalse(surface.isValid());
        assertNull(tv.disposable);
        assertNull(tv.releaseListener);
        assertSame(newCallback, tv.surfaceCallback);
    }
}
