/*
 * Tests session-side jobs that all run through MultiTaskRunnable, built each time with a different
 * trailing number and argument set for a different job. Controller records each callback in log,
 * so tests compare log with the expected sequence of connect bundles, disconnects and results.
 * InProcess adds RemoteCallbackMarker, which connect uses to mark a controller as in-process.
 * session builds a SessionStubImpl whose connect callback accepts or rejects every controller,
 * offering the command like.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.*;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionTest {
    final List<Object> log = new ArrayList<>();

    class Controller implements ResultCallback {
        public IBinder asBinder() { return new Binder(); }
        public void onConnected(int n, Bundle b) { log.add(n); log.add(b); }
        public void onDisconnected(int n) { log.add("closed"); }
        /**
         * Logs id and error flag run together, so onResult(5, false) logs 5false.
         */
        public void onResult(int id, boolean error) { log.add(id + "" + error); }
    }

    class InProcess extends Controller implements RemoteCallbackMarker {}

    SessionStubImpl session(boolean accept) {
        return new SessionStubImpl(new SessionSettings(), c -> new ConnectionResult(accept, new DefaultPlaybackState("like"), SessionExtras.DEFAULT, null, null, null),
                new MediaItemStore(new CompatSession(new ServiceRef(new CompatToken(null)))), new SessionToken(new TokenImpl(new Bundle())));
    }

    ControllerInfo connect(SessionHolder holder, Controller cb, ControllerInfo info) {
        // With no info given, a new ControllerInfo is made, flagged in-process when cb is an
        // InProcess.
        if (info == null) info = new ControllerInfo("app", 3, cb instanceof InProcess, new ControllerBinder(cb));
        holder.pendingControllers.add(info);
        // Job 10 connects the pending controller and must take it out of pendingControllers.
        new MultiTaskRunnable(holder, info, holder.session, cb, 10).run();
        assertTrue(holder.pendingControllers.isEmpty());
        return info;
    }

    @Test
    public void connectionRequests() {
        SessionStubImpl s = session(true);
        s.customLayout.add("fav");
        SessionHolder holder = new SessionHolder(s);
        Controller cb = new Controller();
        // Connecting the same info twice: the first reports 0 with a bundle, the second reports 1.
        connect(holder, cb, connect(holder, cb, null));
        Bundle b = (Bundle) log.get(1);
        assertEquals(Arrays.asList(0, b, 1), log.subList(0, 3));
        // The bundle carries the session's custom layout and the accepted commands.
        assertEquals("[fav][like]", "" + b.getStringArrayList("customLayout") + b.getStringArrayList("sessionCommands"));
        log.clear();
        holder = new SessionHolder(s = session(false));
        // A rejecting session disconnects a remote controller but still answers an in-process one,
        // whose payload falls back to DefaultPlaybackState.DEFAULT commands.
        connect(holder, new Controller(), null);
        connect(holder, new InProcess(), null);
        assertSame(DefaultPlaybackState.DEFAULT, ((PayloadBinder) ((Bundle) log.get(2)).getBinder(ConnectionPayload.BINDER_KEY)).payload.sessionCommands);
        s.released = true;
        // Once the session is released, even an in-process controller is only disconnected.
        connect(holder, new InProcess(), null);
        assertEquals(Arrays.asList("closed", 0, log.get(2), "closed"), log);
    }

    @Test
    public void sessionTasks() throws Exception {
        SessionStubImpl s = session(true);
        AtomicReference<ConnectionResult> ref = new AtomicReference<>();
        Latch latch = new Latch();
        // Job 9 connects through a ControllerStub, puts the accepted result in ref and opens
        // latch.
        new MultiTaskRunnable(new ControllerStub(s), ref, null, latch, 9).run();
        assertTrue(latch.block(1) && ref.get().accepted);

        ListenerDispatch d = (p, c, l) -> log.add(p);
        Acceptor accept = log::add;
        ResultSink ok = new ResultSink(), failed = new ResultSink();
        // Job 12 hands the player wrapper to the dispatch; job 11 runs the acceptor, which logs
        // null, and completes the sink with null or with the acceptor's exception.
        new MultiTaskRunnable(s, d, null, null, 12).run();
        new MultiTaskRunnable(s, ok, accept, null, 11).run();
        new MultiTaskRunnable(s, failed, (Acceptor) f -> { throw new IOException(); }, null, 11).run();
        assertNull(ok.get(0, SECONDS));
        try { failed.get(); fail(); } catch (ExecutionException e) { assertTrue(e.getCause() instanceof IOException); }
        s.released = true;
        // After release neither job calls into log, yet job 11 still completes its new sink.
        new MultiTaskRunnable(s, d, null, null, 12).run();
        new MultiTaskRunnable(s, ok = new ResultSink(), accept, null, 11).run();
        assertTrue(ok.isDone());

        AtomicBoolean skip = new AtomicBoolean(), flagged = new AtomicBoolean();
        PendingCallback pending = () -> log.add("pending");
        // One of the two job 2 runs logs pending, and flagged ends up true.
        new MultiTaskRunnable(new SessionManager(), skip, pending, flagged, 2).run();
        skip.set(true);
        new MultiTaskRunnable(new SessionManager(), skip, pending, flagged, 2).run();
        assertEquals(Arrays.asList(s.playerWrapper, null, "pending"), log);
        assertTrue(flagged.get());
    }

    @Test
    public void commandsAndResults() throws Exception {
        RequestHandler h = new RequestHandler();
        h.executor = Runnable::run;
        MediaItemResult ctl = new MediaItemResult((c, e) -> log.add(c));
        ctl.customCommands.add("like");
        // like is among ctl's custom commands and reaches its callback; skip is not and logs
        // nothing.
        new MultiTaskRunnable(h, null, "like", Bundle.EMPTY, ctl).run();
        new MultiTaskRunnable(h, null, "skip", Bundle.EMPTY, ctl).run();
        RequestRecord r = new RequestRecord();
        h.tracker.add(r);
        SessionFuture f = new SessionFuture();
        f.set(ctl);
        PlaybackTask task = new PlaybackTask(new Controller(), 5);
        // Job 7 completes task with the controller taken from f and reports result 5 without
        // error.
        new MultiTaskRunnable(h, f, task, r, 7).run();
        assertSame(ctl, task.get(0, SECONDS));
        assertEquals(Arrays.asList("like", "5false"), log);
        // With an unfinished SessionFuture the record is dropped from the tracker.
        new MultiTaskRunnable(h, new SessionFuture(), task, r, 7).run();
        assertFalse(h.tracker.contains(r));
    }

    @Test
    public void queueAfterAllArtwork() {
        CompatSession cs = new CompatSession(null);
        MediaEntry a = new MediaEntry(), b = new MediaEntry();
        a.metadata.title = "T";
        a.metadata.displayTitle = "Shown";
        a.metadata.folderType = 2;
        b.metadata.artist = "Ar";
        b.metadata.description = "D";
        ImageFuture img = new ImageFuture(), failed = new ImageFuture();
        Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Job 8 builds the queue only once every artwork future is done, so it runs twice here.
        Runnable t = new MultiTaskRunnable(new BrowserResult(new MediaItemStore(cs)), new AtomicInteger(), new ArrayList<>(Arrays.asList(a, b)), new ArrayList<>(Arrays.asList(img, failed)), 8);
        img.set(bmp);
        t.run();
        assertNull(cs.queue);
        failed.setException(new IOException());
        // With the second future failed, the queue is built and the failed image leaves no icon.
        t.run();
        DescriptionCompat d0 = cs.queue.get(0).description, d1 = cs.queue.get(1).description;
        // The display title becomes the description title, while the plain title and the folder
        // type go into extras.
        assertEquals(Arrays.asList("Shown", "T", 2L, bmp), Arrays.asList(d0.title, d0.extras.getCharSequence("androidx.media3.mediadescriptioncompat.title"),
                d0.extras.getLong("android.media.extra.BT_FOLDER_TYPE"), d0.icon));
        // An entry with only artist and description gets the artist as title and the description
        // as subtitle, and the second item has queue id 1.
        assertEquals(Arrays.asList(null, "Ar", "D", null, null, 1L), Arrays.asList(d1.mediaId, d1.title, d1.subtitle, d1.description, d1.icon, cs.queue.get(1).queueId));
    }
}
