package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.*;
import android.view.Surface;
import com.facebook.react.bridge.*;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.oney.WebRTCModule.WebRTCModule;
import com.oney.WebRTCModule.WebRTCView;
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
    /**
     * JUnit makes a new test instance for each test method, so log starts empty in every test, and
     * each final assertion checks the order of every event that test caused.
     */
    final List<Object> log = new ArrayList<>();
    /**
     * resolve records the value and reject records only the code, so a failed call shows up in log
     * as a code such as E_INVALID instead of throwing.
     */
    final Promise promise = new Promise() {
        public void resolve(Object v) { log.add(v); }
        public void reject(String code, String message) { log.add(code); }
    };

    @Test
    public void webRtcCalls() throws Exception {
        WebRTCModule m = new WebRTCModule();
        PeerConnection pc = new PeerConnection();
        // t0 starts as sendrecv, so the stopped direction checked later can only have been set by
        // the third dispatch run, the only run given "t0".
        pc.transceivers.put("t0", "sendrecv");
        m.peerConnections.put(1, pc);
        new WebRtcDispatchRunnable(m, 1, promise, "v=0", 0).run();
        new WebRtcDispatchRunnable(m, 1, promise, "cand", 1).run();
        new WebRtcDispatchRunnable(m, 1, promise, "t0", 2).run();
        assertEquals("v=0cand", pc.remoteDescription.description + pc.candidates.get(0));
        // Clearing here drops whatever the three dispatch runs recorded, so the map resolved by
        // the next run sits at index 0.
        log.clear();
        new MultiTaskRunnable(new PeerDescriptor(m), new SessionDescription(SessionDescription.Type.ANSWER, "sdp"), pc, promise, 16).run();
        ReadableMap info = (ReadableMap) log.get(0);
        assertEquals("{sdp=sdp, type=answer}", info.get("sdpInfo").toString());
        assertEquals("[{transceiverId=t0, currentDirection=stopped}]", info.get("transceiversInfo").toString());

        // The temp file holds bytes 1, 2 and 3, whose base64 encoding is AQID.
        String uri = "file://" + Files.write(Files.createTempFile("i", ".png"), new byte[]{1, 2, 3});
        new MultiTaskRunnable(new ImageStoreManager(RuntimeEnvironment.getApplication()), uri, (Callback) a -> log.add(a[0]), null, 5).run();
        // Index 1, because the map from the ANSWER run still sits at index 0.
        assertEquals("AQID", log.get(1));
    }

    @Test
    public void videoViewLookup() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WebRTCView view = new WebRTCView(activity);
        activity.setContentView(view);
        WebRTCModule m = new WebRTCModule();
        MediaStream video = new MediaStream("v");
        VideoTrack track = new VideoTrack();
        video.videoTracks.addAll(Arrays.asList(track, new VideoTrack()));
        m.localStreams.put("v", video);
        m.localStreams.put("a", new MediaStream("a"));
        // Four cases: a stream with two video tracks, an unknown tag, a stream with no video, and
        // a null module with tag v. The first expects the first track; the others each expect
        // their own error message.
        for (String url : new String[]{"v", "x", "a", null}) {
            VideoResult r = new VideoResult();
            // When url is null, the module passed is null but the tag stays "v", so that case
            // fails in the lookup itself rather than on a missing stream.
            new MultiTaskRunnable(view, url == null ? null : m, url == null ? "v" : url, r, 99).run();
            // Robolectric runs tasks posted to the main looper only when that looper is idled, so
            // this must come before r is read.
            org.robolectric.Shadows.shadowOf(activity.getMainLooper()).idle();
            // A failure arrives as an ExecutionException whose cause holds the message that gets
            // logged. A timeout is not caught and fails the test.
            try { log.add(r.get(1, SECONDS) == track); } catch (ExecutionException e) { log.add(e.getCause().getMessage()); }
        }
        assertEquals(Arrays.asList(true, "Stream not found", "Stream has no video track", "Video track lookup failed"), log);
    }

    @Test
    public void cameraAndSurface() {
        // Runnable::run as the executor runs each callback at once on the test thread, so
        // "completed" is logged before "failed".
        CameraCallbackHolder holder = new CameraCallbackHolder(Runnable::run, new CameraCaptureSession.CaptureCallback() {
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult t) { log.add("completed"); }
            public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure f) { log.add("failed"); }
        });
        holder.onCaptureCompleted(null, null, null);
        holder.onCaptureFailed(null, null, null);

        TextureViewHolder tv = new TextureViewHolder();
        tv.disposable = () -> log.add("disposed");
        // The final check expects surfaceCallback to still be this object after the run, even
        // though a different callback is passed to that run.
        SurfaceCallback newCallback = tv.surfaceCallback = new SurfaceCallback() {};
        tv.releaseListener = new ReleaseListener() {};
        // A real Surface, so the test can check afterwards that the run released it and isValid is
        // false.
        Surface surface = new Surface(new SurfaceTexture(0));
        new MultiTaskRunnable(tv, surface, new SurfaceCallback() {}, tv.releaseListener, 13).run();
        assertEquals(Arrays.asList("completed", "failed", "disposed"), log);
        assertFalse(surface.isValid());
        // The run must clear disposable and releaseListener but leave surfaceCallback as it was.
        assertEquals(Arrays.asList(null, null, newCallback), Arrays.asList(tv.disposable, tv.releaseListener, tv.surfaceCallback));
    }
}
