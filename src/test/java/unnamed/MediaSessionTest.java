package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionTest {
    final List<Object> log = new ArrayList<>();

    class Controller implements ResultCallback {
        public IBinder asBinder() { return new Binder(); }
        public void onConnected(int seq, Bundle b) { log.add(seq); log.add(b); }
        public void onDisconnected(int seq) { log.add("closed"); }
        public void onResult(int id, boolean error) { log.add("result " + id + " " + error); }
    }

    class InProcess extends Controller implements RemoteCallbackMarker {}

    SessionStubImpl session(boolean accept) {
        Bundle tokenExtras = new Bundle();
        tokenExtras.putString("k", "v");
        return new SessionStubImpl(new SessionSettings(), c -> new ConnectionResult(accept, new DefaultPlaybackState("like"), new SessionExtras("play"), null, null, null),
                new MediaItemStore(new CompatSession(new ServiceRef(new CompatToken(null)))), new SessionToken(new TokenImpl(tokenExtras)));
    }

    ControllerInfo connect(SessionHolder holder, SessionStubImpl s, Controller cb, boolean trusted) {
        return connect(holder, s, cb, new ControllerInfo("com.example", 3, trusted, new ControllerBinder(cb)));
    }

    ControllerInfo connect(SessionHolder holder, SessionStubImpl s, Controller cb, ControllerInfo info) {
        holder.pendingControllers.add(info);
        new MultiTaskRunnable(holder, info, s, cb, 10).run();
        assertTrue(holder.pendingControllers.isEmpty());
        return info;
    }

    @Test
    public void connectionRequestSendsPayloadAndRepeatsSequence() {
        SessionStubImpl s = session(true);
        s.customLayout.add("fav");
        SessionHolder holder = new SessionHolder(s);
        Controller cb = new Controller();
        ControllerInfo info = connect(holder, s, cb, false);
        connect(holder, s, cb, info);
        Bundle b = (Bundle) log.get(1);
        assertEquals(Arrays.asList(0, b, 1), log.subList(0, 3));
        assertEquals(3, b.getInt("interfaceVersion"));
        assertEquals(Arrays.asList("fav"), b.getStringArrayList("customLayout"));
        assertEquals(Arrays.asList("like"), b.getStringArrayList("sessionCommands"));
        assertEquals("v", b.getBundle("tokenExtras").getString("k"));
        assertTrue(holder.connectedControllers.isConnected(info));
    }

    @Test
    public void refusedReleasedAndInProcessControllers() {
        SessionStubImpl s = session(false);
        SessionHolder holder = new SessionHolder(s);
        ControllerInfo untrusted = connect(holder, s, new Controller(), false);
        assertEquals(Arrays.asList("closed"), log);
        assertFalse(holder.connectedControllers.isConnected(untrusted));
        log.clear();
        connect(holder, s, new InProcess(), true);
        ConnectionPayload p = ((PayloadBinder) ((Bundle) log.get(1)).getBinder(ConnectionPayload.BINDER_KEY)).payload;
        assertSame(DefaultPlaybackState.DEFAULT, p.sessionCommands);
        assertSame(s.customLayout, p.customLayout);
        log.clear();
        s.released = true;
        connect(holder, s, new Controller(), true);
        assertEquals(Arrays.asList("closed"), log);
    }

    @Test
    public void sessionTasksRunUnlessReleased() throws Exception {
        SessionStubImpl s = session(true);
        AtomicReference<ConnectionResult> ref = new AtomicReference<>();
        Latch latch = new Latch();
        new MultiTaskRunnable(new ControllerStub(s), ref, null, latch, 9).run();
        assertTrue(latch.block(1) && ref.get().accepted);

        ListenerDispatch d = (player, c, items) -> log.add(player);
        new MultiTaskRunnable(s, d, null, null, 12).run();
        ResultSink ok = new ResultSink(), failed = new ResultSink();
        new MultiTaskRunnable(s, ok, (Acceptor) f -> log.add(f), new ImageFuture(), 11).run();
        new MultiTaskRunnable(s, failed, (Acceptor) f -> { throw new IOException("x"); }, null, 11).run();
        assertNull(ok.get());
        try { failed.get(); fail(); } catch (ExecutionException e) { assertTrue(e.getCause() instanceof IOException); }
        s.released = true;
        ResultSink skipped = new ResultSink();
        new MultiTaskRunnable(s, d, null, null, 12).run();
        new MultiTaskRunnable(s, skipped, (Acceptor) f -> log.add(f), null, 11).run();
        assertTrue(skipped.isDone());
        assertEquals(2, log.size());
        assertSame(s.playerWrapper, log.get(0));

        SessionManager m = new SessionManager();
        AtomicBoolean skip = new AtomicBoolean(), flagged = new AtomicBoolean();
        new MultiTaskRunnable(m, skip, (PendingCallback) () -> log.add("pending"), flagged, 2).run();
        skip.set(true);
        new MultiTaskRunnable(m, skip, (PendingCallback) () -> log.add("pending"), flagged, 2).run();
        assertEquals(Arrays.asList("pending"), log.subList(2, log.size()));
        assertTrue(flagged.get());
    }

    @Test
    public void commandsAndConnectionResults() throws Exception {
        RequestHandler h = new RequestHandler();
        h.executor = Runnable::run;
        MediaItemResult ctl = new MediaItemResult((c, e) -> log.add(c));
        ctl.customCommands.add("like");
        new MultiTaskRunnable(h, null, "like", Bundle.EMPTY, ctl).run();
        new MultiTaskRunnable(h, null, "skip", Bundle.EMPTY, ctl).run();
        RequestRecord r = new RequestRecord();
        h.tracker.add(r);
        SessionFuture f = new SessionFuture();
        f.set(ctl);
        PlaybackTask task = new PlaybackTask(new Controller(), 5);
        new MultiTaskRunnable(h, f, task, r, 7).run();
        assertSame(ctl, task.get());
        assertEquals(Arrays.asList("like", "result 5 false"), log);
        new MultiTaskRunnable(h, new SessionFuture(), task, r, 7).run();
        assertFalse(h.tracker.contains(r));
    }

    @Test
    public void queueBuiltOnceAllArtworkIsDone() {
        CompatSession cs = new CompatSession(null);
        MediaEntry a = new MediaEntry(), b = new MediaEntry();
        a.mediaId = "a";
        a.metadata.title = "T";
        a.metadata.displayTitle = "Shown";
        a.metadata.folderType = 2;
        a.metadata.supportedCommands.add("fav");
        b.metadata.artist = "Ar";
        b.metadata.albumTitle = "Al";
        b.metadata.description = "D";
        b.metadata.mediaType = 1;
        ImageFuture img = new ImageFuture(), failed = new ImageFuture();
        Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Runnable t = new MultiTaskRunnable(new BrowserResult(new MediaItemStore(cs)), new AtomicInteger(), new ArrayList<>(Arrays.asList(a, b)), new ArrayList<>(Arrays.asList(img, failed)), 8);
        img.set(bmp);
        t.run();
        assertNull(cs.queue);
        failed.setException(new IOException());
        t.run();
        DescriptionCompat d0 = cs.queue.get(0).description, d1 = cs.queue.get(1).description;
        assertEquals(Arrays.asList("Shown", "T", 2L, "fav", bmp), Arrays.asList(d0.title, d0.extras.getCharSequence("androidx.media3.mediadescriptioncompat.title"),
                d0.extras.getLong("android.media.extra.BT_FOLDER_TYPE"), d0.extras.getStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST").get(0), d0.icon));
        assertEquals(Arrays.asList(null, "Ar", "Al", "D", null, 1L, 1L), Arrays.asList(d1.mediaId, d1.title, d1.subtitle, d1.description, d1.icon,
                d1.extras.getLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT"), cs.queue.get(1).queueId));
    }
}
