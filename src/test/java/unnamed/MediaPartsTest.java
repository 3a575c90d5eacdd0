/*
 * Unit tests for several media helpers under Robolectric: a result future with listeners, APNG
 * frame re-encoding and drawing, GIF extension block dispatch, a manifest-backed timeline for
 * periods and live windows, a request handler factory and a token event listener. Future tests
 * record each listener callback in events and each value given to releaseResource in released, so
 * one test checks both the callback order and which results were released. The APNG test builds a
 * PNG byte stream with the chunk and image helpers, points frame records at chunk offsets, and
 * then checks the PNG the writer produces by recomputing its CRCs.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.github.penfeizhou.animation.gif.io.GifReader;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPartsTest {
    /**
     * Shorthand for TimeUtil.TIME_UNSET, passed where a manifest value is absent and expected back
     * from getWindow when no default position applies.
     */
    static final long UNSET = TimeUtil.TIME_UNSET;
    final List<String> events = new ArrayList<>();
    final List<Object> released = new ArrayList<>();

    /**
     * A future whose releaseResource only logs the value, so tests can see which results were
     * handed back.
     */
    AbstractResultFuture future() {
        return new AbstractResultFuture() {
            @Override
            public void releaseResource(Object value) {
                released.add(value);
            }
        };
    }

    /**
     * The listener runs on the calling thread through Runnable::run, so each event is appended
     * before the setter call returns.
     */
    void listen(AbstractResultFuture f) {
        f.addListener(new ResultSubscriber() {
            public void onProgressUpdate(AbstractResultFuture x) { events.add("progress " + x.getProgress()); }
            public void onCompleted(AbstractResultFuture x) { events.add("completed " + x.getValue()); }
            public void onFailed(AbstractResultFuture x) { events.add("failed " + x.getFailure().getMessage()); }
            public void onCancelled(AbstractResultFuture x) { events.add("cancelled"); }
        }, Runnable::run);
    }

    @Test
    public void futureReportsProgressResultsAndClosesOnce() {
        AbstractResultFuture f = future();
        listen(f);
        // Progress only moves forward: 0.5 is accepted, then 0.2 is refused and fires no event.
        assertTrue(f.setProgress(0.5f));
        assertFalse(f.setProgress(0.2f));
        // A non-final result still tells listeners and leaves the future open; the final "b"
        // settles it, so the later exception is refused and progress reads 1.
        assertTrue(f.setResult("a", false, null));
        assertTrue(f.setResult("b", true, null));
        assertFalse(f.setException(new Exception("late"), null));
        assertEquals(1f, f.getProgress(), 0f);
        // The first close succeeds even after a final result; the second reports false.
        assertTrue(f.close());
        assertFalse(f.close());
        assertEquals(Arrays.asList("progress 0.5", "completed a", "completed b"), events);
        // Both results, "a" and "b", ended up in releaseResource.
        assertEquals(Arrays.asList("a", "b"), released);
    }

    @Test
    public void failedAndCancelledFuturesTellTheirListeners() {
        AbstractResultFuture failed = future();
        listen(failed);
        assertTrue(failed.setException(new Exception("boom"), null));
        listen(failed); // a late listener is told at once
        AbstractResultFuture pending = future();
        listen(pending);
        // Closing a pending future cancels it; a result set afterwards is refused yet still
        // released, which is why released holds x.
        assertTrue(pending.close());
        assertFalse(pending.setResult("x", true, null));
        // A listener added after cancellation is told at once, giving the single cancelled event.
        listen(pending);
        assertEquals(Arrays.asList("failed boom", "failed boom", "cancelled"), events);
        assertEquals(Arrays.asList("x"), released);
    }

    /**
     * Appends one PNG chunk (length, type, data, then a CRC over type and data) and returns where
     * it starts, so callers can point frame records at it; 13 data bytes make a 25-byte chunk.
     */
    static int chunk(ByteArrayOutputStream out, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(data.length + 12).putInt(data.length);
        b.put(type.getBytes()).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, data.length + 4);
        b.putInt((int) crc.getValue());
        int offset = out.size();
        out.write(b.array(), 0, b.capacity());
        return offset;
    }

    /** Deflated rows of a size x size image of one ARGB colour. */
    static byte[] image(int size, int argb) {
        // Each row is a filter byte 0 followed by 4 bytes per pixel, so a 4x4 image needs 4 * 17 =
        // 68 raw bytes.
        ByteBuffer raw = ByteBuffer.allocate(size * (1 + 4 * size));
        for (int y = 0; y < size; y++) {
            raw.put((byte) 0);
            // Rotates ARGB left by 8 bits into RGBA byte order: 0xFFFF0000 becomes 0xFF0000FF,
            // bytes FF 00 00 FF.
            for (int x = 0; x < size; x++) raw.putInt(argb << 8 | argb >>> 24);
        }
        Deflater d = new Deflater();
        d.setInput(raw.array());
        d.finish();
        // deflate writes at most the 200 bytes of z and returns the count, which copyOf keeps.
        byte[] z = new byte[200];
        return Arrays.copyOf(z, d.deflate(z));
    }

    @Test
    public void apngFrameIsReencodedAndDrawnScaled() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ApngFrame.PNG_SIGNATURE);
        // Bit depth 8 and colour type 6 (RGBA), then compression, filter and interlace 0; the IHDR
        // below puts width and height 4 in front of them.
        byte[] ihdrData = {8, 6, 0, 0, 0};
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(4).putInt(4).put(ihdrData).array());
        chunk(out, "IDAT", image(4, 0xFFFF0000));
        FrameControl fc = new FrameControl();
        // The frame is 2x2 at offset (2, 2) inside the 4x4 image.
        fc.width = fc.height = fc.xOffset = fc.yOffset = 2;
        fc.delayNum = 1;
        byte[] z = image(2, 0xFF0000FF);
        FrameDataChunk fd = new FrameDataChunk();
        fd.length = z.length + 4;
        // fdAT data is a 4-byte sequence number (2 here) followed by the deflated rows, hence a
        // length of z.length + 4.
        fd.offset = chunk(out, "fdAT", ByteBuffer.allocate(fd.length).putInt(2).put(z).array());
        EndChunk end = new EndChunk();
        end.offset = chunk(out, "IEND", new byte[0]);
        ApngFrame frame = new ApngFrame(new ApngStreamReader(out.toByteArray()), fc);
        frame.data = ihdrData;
        frame.frameChunks.add(fc);
        frame.frameChunks.add(fd);
        frame.extraChunks.add(end);
        // A delay numerator of 1 gives a frameDuration of 10.
        assertEquals(10, frame.frameDuration);
        ApngFrameWriter writer = new ApngFrameWriter();
        // With 2 as the scale argument the 2x2 blue frame is drawn 1 pixel wide, and dstRect is
        // its offset and size divided by 2: (1, 1, 2, 2).
        Bitmap drawn = frame.draw(new Canvas(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)), null, 2, null, writer);
        assertEquals(1, drawn.getWidth());
        assertEquals(0xFF0000FF, drawn.getPixel(0, 0));
        assertEquals(new Rect(1, 1, 2, 2), frame.dstRect);
        // The host's decoder skips CRCs, so check them here: IHDR, IDAT, IEND.
        ByteBuffer png = writer.buffer;
        // Starting after the 8-byte signature, each step reads the chunk length at at and jumps
        // length + 12 bytes to the next chunk.
        for (int at = 8, n = 0; n < 3; n++, at += png.getInt(at) + 12) {
            CRC32 crc = new CRC32();
            crc.update(png.array(), at + 4, png.getInt(at) + 4);
            assertEquals((int) crc.getValue(), png.getInt(at + 8 + png.getInt(at)));
        }
        // A stream that ends inside the frame's data: nothing is drawn.
        ApngFrame cut = new ApngFrame(new ApngStreamReader(Arrays.copyOf(out.toByteArray(), end.offset - 8)), fc);
        cut.frameChunks.add(fd);
        cut.data = ihdrData;
        assertNull(cut.draw(null, null, 1, null, writer));
    }

    /**
     * Reads from a buffer holding only the label byte, so readBlock must choose the block type
     * from that byte alone.
     */
    static GifBlock block(int label) throws GifFormatException {
        return GifBlock.readBlock(new GifReader(ByteBuffer.wrap(new byte[] {(byte) label})));
    }

    @Test
    public void gifExtensionBlockIsPickedByLabel() throws Exception {
        // 0xF9 gives a graphic control block, 0x01 and 0xFE text extension blocks of type 1 and 0,
        // 0xFF an application block, and 0x2C is refused with GifFormatException.
        assertTrue(block(0xF9) instanceof GraphicControlBlock);
        assertEquals(1, ((TextExtensionBlock) block(0x01)).type);
        assertEquals(0, ((TextExtensionBlock) block(0xFE)).type);
        assertEquals(-1, ((ApplicationExtensionBlock) block(0xFF)).label);
        assertThrows(GifFormatException.class, () -> block(0x2C));
    }

    /** A period with an audio set and then a video set of 2 s segments numbered from 1. */
    static ManifestPeriod period(String id, long startMs, long durationMs) {
        List<StreamRepresentation> video = Arrays.asList(new StreamRepresentation(new SegmentTimeIndex(1, 2_000_000)));
        return new ManifestPeriod(id, startMs, durationMs, Arrays.asList(new AdaptationGroup(1, null), new AdaptationGroup(2, video)));
    }

    @Test
    public void manifestTimelineMapsPeriodsUidsAndWindow() {
        // Two 10 s periods; the fourth timeline argument 5 is the uid of period 0, so period 1 has
        // uid 6 and uid 7 matches nothing.
        StreamManifest m = new StreamManifest(false, 20_000, UNSET, Arrays.asList(period("a", 0, 10_000), period("b", 10_000, 10_000)));
        ManifestTimeline t = new ManifestTimeline(0, 0, 0, 5, 1_000_000, 19_000_000, 3_300_000, m, new MediaDescriptor(), null);
        assertEquals(1, t.getIndexOfPeriod(6));
        assertEquals(-1, t.getIndexOfPeriod(7));
        assertEquals(6, t.getUidOfPeriod(1));
        TimelinePeriod p = t.getPeriod(1, new TimelinePeriod(), true);
        assertEquals("b", p.id);
        assertEquals(10_000_000, p.durationUs);
        // Period b starts 10 s in and the window offset argument is 1_000_000, so b sits 9 s into
        // the window.
        assertEquals(9_000_000, p.positionInWindowUs);
        TimelineWindow w = t.getWindow(0, new TimelineWindow(), 5_000_000);
        // For this non-dynamic manifest the 3_300_000 default comes back unchanged despite the 5 s
        // projection.
        assertEquals(3_300_000, w.defaultPositionUs);
        assertEquals(1, w.lastPeriodIndex);
        // Passing LiveSettings with this manifest, whose first flag is false, throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new ManifestTimeline(0, 0, 0, 0, 0, 0, 0, m, null, new LiveSettings()));
    }

    @Test
    public void liveWindowDefaultIsProjectedAndSnappedToASegment() {
        StreamManifest m = new StreamManifest(true, UNSET, 2_000, Arrays.asList(period("a", 0, 10_000), period("b", 10_000, UNSET)));
        // The window starts 4 s into period a with a default of 3.3 s, and getWindow's third
        // argument projects that default forward.
        ManifestTimeline t = new ManifestTimeline(0, 0, 0, 0, 4_000_000, 12_000_000, 3_300_000, m, null, new LiveSettings());
        // 7.3 s into period a: back to its segment at 6 s.
        assertEquals(2_000_000, t.getWindow(0, new TimelineWindow(), 0).defaultPositionUs);
        // 2.3 s into period b: back to 2 s.
        TimelineWindow w = t.getWindow(0, new TimelineWindow(), 5_000_000);
        // 4 + 3.3 + 5 = 12.3 s, which is 2.3 s into b; snapping to b's 2 s segment gives 12 s,
        // which lies 8 s into the window.
        assertEquals(8_000_000, w.defaultPositionUs);
        assertTrue(w.isDynamic);
        // A 9 s projection lands past the window's end (4 + 12 = 16 s), so there is no default and
        // UNSET comes back.
        assertEquals(UNSET, t.getWindow(0, w, 9_000_000).defaultPositionUs);
    }

    @Test
    public void requestHandlerFactoryFailsEveryPayload() {
        RequestHandlerFactory factory = new RequestHandlerFactory();
        RequestSpec spec = new RequestSpec(new byte[1]);
        // Any payload yields a FailedRequestHandler with code 6001 caused by
        // UnsupportedRequestException, and support level 1.
        HandlerException error = ((FailedRequestHandler) factory.createHandler(null, spec)).error;
        assertEquals(6001, error.code);
        assertTrue(error.getCause() instanceof UnsupportedRequestException);
        assertEquals(1, factory.getSupportLevel(spec));
        // A null payload gets no handler and support level 0.
        assertNull(factory.createHandler(null, new RequestSpec(null)));
        assertEquals(0, factory.getSupportLevel(new RequestSpec(null)));
    }

    @Test
    public void tokenListenerHandsOnOnlyARegisteredLiveToken() {
        // Entry times are in seconds, matching the last InstallationEntry argument.
        long now = System.currentTimeMillis() / 1000;
        CompletionSource sink = new CompletionSource();
        TokenEventListener listener = new TokenEventListener(new TokenValidator(), sink);
        // Only an entry with status 4 and an unexpired token completes sink; a 60 s token issued
        // 120 s ago is expired.
        assertFalse(listener.onEvent(new InstallationEntry(3, "t", 3600, now)));
        assertFalse(listener.onEvent(new InstallationEntry(4, "t", 60, now - 120)));
        assertFalse(sink.isFinished());
        assertTrue(listener.onEvent(new InstallationEntry(4, "t", 3600, now)));
        assertEquals("t", ((TokenResult) sink.getValue()).token);
    }

    @Test
    public void tokenListenerReportsErrorsAndNullTokens() {
        CompletionSource sink = new CompletionSource();
        TokenEventListener listener = new TokenEventListener(new TokenValidator(), sink);
        // A null token fails with a NullPointerException carrying the message Null token, instead
        // of completing sink.
        NullPointerException npe = assertThrows(NullPointerException.class, () -> listener.onEvent(new InstallationEntry(4, null, 3600, System.currentTimeMillis() / 1000)));
        assertEquals("Null token", npe.getMessage());
        Exception e = new Exception();
        // onError hands the exception to sink unchanged and reports true.
        assertTrue(listener.onError(e));
        assertSame(e, sink.getFailure());
    }
}
