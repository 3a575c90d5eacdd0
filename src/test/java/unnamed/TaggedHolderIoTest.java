/*
 * TaggedHolder is built from different constructor arguments to act as different parsers and
 * adapters, and each test feeds one of them small inputs and then checks the state it leaves. PAT
 * tests push a handmade section into the reader registered at pid 0 of a TsExtractor and inspect
 * which pids then have readers. WebVTT text is placed after two filler bytes and parsed from
 * offset 2, with cues collected through a consumer. View manager props are set by name through
 * TaggedHolder(vm), and the last test answers a Messenger request first under google.messenger and
 * checks that Rpc asks again.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PAT sections (TsExtractor), WebVTT (kind 11), view manager props and the rpc retry. */
@RunWith(RobolectricTestRunner.class)
public class TaggedHolderIoTest {
    /** A PAT section without its CRC: table 0, syntax bit, 6 skipped bytes, then (program, pid) pairs. */
    private static ParsableByteArray pat(int... pairs) {
        // Eight header bytes come before the pairs, and 0xB0 in byte 1 sets the syntax bit.
        byte[] b = new byte[8 + pairs.length * 2];
        b[1] = (byte) 0xB0;
        for (int i = 0; i < pairs.length; i += 2) {
            // Each pair takes 4 bytes: the program number big-endian, then 0xE0 ORed with the
            // pid's top bits, then its low byte; (2, 0x1FFF) gives 00 02 FF FF.
            int o = 8 + i * 2;
            b[o] = (byte) (pairs[i] >> 8);
            b[o + 1] = (byte) pairs[i];
            b[o + 2] = (byte) (0xE0 | pairs[i + 1] >> 8);
            b[o + 3] = (byte) pairs[i + 1];
        }
        ParsableByteArray data = new ParsableByteArray();
        data.reset(b.length, b);
        return data;
    }

    private static List<WebvttCueInfo> decode(String vtt, List<WebvttCueInfo> cues) {
        byte[] bytes = ("xx" + vtt).getBytes(UTF_8);
        // Kind 11 parses from offset 2 for bytes.length - 2 bytes and passes each cue to the
        // consumer.
        new TaggedHolder(11).parse(bytes, 2, bytes.length - 2, new OutputOptions(0), v -> cues.add((WebvttCueInfo) v));
        return cues;
    }

    @Test
    public void patAddsPmtReaderPerProgram() {
        // Two programs add PMT readers at 0x100 and 0x1FFF with two PMTs outstanding, and the PAT
        // reader at pid 0 is removed.
        TsExtractor state = new TsExtractor(1);
        ((SectionReader) state.tsPayloadReaders.get(0)).reader.consume(pat(1, 0x100, 2, 0x1FFF));
        assertEquals(2, state.remainingPmts);
        assertEquals(0x1FFF, ((PmtReader) ((SectionReader) state.tsPayloadReaders.get(0x1FFF)).reader).pid);
        assertNotNull(state.tsPayloadReaders.get(0x100));
        assertNull(state.tsPayloadReaders.get(0));
    }

    @Test
    public void patSkipsProgramZeroAndKnownIds() {
        // With TsExtractor(2), program 0 gets no reader and programs 3 and 4 share pid 0x200,
        // which counts once; the PAT reader stays registered.
        TsExtractor state = new TsExtractor(2);
        ((SectionReader) state.tsPayloadReaders.get(0)).reader.consume(pat(0, 0x10, 3, 0x200, 4, 0x200));
        assertNull(state.tsPayloadReaders.get(0x10));
        assertEquals(1, state.remainingPmts);
        assertNotNull(state.tsPayloadReaders.get(0));
    }

    @Test
    public void webvttCues() {
        List<WebvttCueInfo> cues = decode("\uFEFFWEBVTT hi\nKind: x\n\nSTYLE\n/* c */ ::cue(#b) { color: rgb(255, 0, 0); font-size: 2EM }\n\n"
                + "NOTE skip\n00:09.000 --> 00:10.000\n\n1\n00:01.000 --> 00:02.500\n<b>Hi</b> &amp; bye\n\n"
                + "b\n00:00:00.500 --> 00:00:01.000 align:start\nFirst\nline two\n", new ArrayList<>());
        // The NOTE block takes in the timing line below it, leaving two cues, and they come out in
        // start-time order, so b is first.
        assertEquals(2, cues.size());
        WebvttCueInfo first = cues.get(0);
        assertEquals("b", first.id);
        assertEquals(500_000, first.startTimeUs);
        assertEquals(1_000_000, first.endTimeUs);
        assertEquals("First\nline two", first.text);
        // The ::cue(#b) rule attaches to the cue with id b: rgb(255, 0, 0) becomes 0xFFFF0000, and
        // 2EM gives size 2 with unit 2.
        WebvttCssStyle style = (WebvttCssStyle) first.styles.get(0);
        assertEquals(0xFFFF0000, style.fontColor);
        assertEquals(2, style.fontSizeUnit);
        assertEquals(2f, style.fontSize, 0);
        // Tags are stripped and &amp; is decoded.
        assertEquals("Hi & bye", cues.get(1).text);
        assertTrue(cues.get(1).styles.isEmpty());
    }

    @Test
    public void webvttRejectsBadHeaderAndLateStyle() {
        List<WebvttCueInfo> cues = new ArrayList<>();
        // WEBVTTX is refused as a header, with the ParserException wrapped in
        // IllegalArgumentException.
        Exception e = assertThrows(IllegalArgumentException.class, () -> decode("WEBVTTX\n\n00:01.000 --> 00:02.000\nA\n", cues));
        assertTrue(e.getCause() instanceof ParserException);
        // A STYLE block after a cue fails the whole parse, and neither bad input delivers any cue.
        e = assertThrows(IllegalArgumentException.class, () -> decode("WEBVTT\n\n00:01.000 --> 00:02.000\nA\n\nSTYLE\n::cue { color: blue }\n", cues));
        assertEquals("A style block was found after the first cue.", e.getMessage());
        assertTrue(cues.isEmpty());
    }

    /**
     * View manager whose setters store what they get so tests can read it back; setBad always
     * throws.
     */
    public static class Vm extends ViewManager {
        String title;
        Integer size;
        int[] pad = new int[2];

        @Override
        public String getName() {
            return "Vm";
        }

        @ReactProp(name = "title")
        public void setTitle(View view, String value) {
            title = value;
        }

        @ReactProp(name = "size")
        public void setSize(View view, Integer value) {
            size = value;
        }

        /**
         * One setter serves both names; index is the name's position in the group, so padB writes
         * pad[1].
         */
        @ReactPropGroup(names = {"padA", "padB"})
        public void setPad(View view, int index, int value) {
            pad[index] = value;
        }

        @ReactProp(name = "bad")
        public void setBad(View view, boolean value) {
            throw new IllegalStateException();
        }
    }

    @Test
    public void propsSetByName() {
        Vm vm = new Vm();
        View view = new View(RuntimeEnvironment.getApplication());
        // Doubles are converted to the setter's type: 3.0 becomes Integer 3 and 7.0 becomes int 7.
        new TaggedHolder(vm).setProperty(view, "title", "T");
        new TaggedHolder(vm).setProperty(view, "padB", 7.0);
        new TaggedHolder(vm).setProperty(view, "size", 3.0);
        assertEquals("T", vm.title);
        assertEquals(Integer.valueOf(3), vm.size);
        assertEquals(7, vm.pad[1]);
    }

    @Test
    public void unknownPropIgnoredFailingSetterRethrown() {
        Vm vm = new Vm();
        View view = new View(RuntimeEnvironment.getApplication());
        TaggedHolder holder = new TaggedHolder(vm);
        // An unknown prop is ignored without error.
        holder.setProperty(view, "nope", 1);
        // A throwing setter is rethrown as JSApplicationIllegalArgumentException naming the prop
        // and the manager.
        Exception e = assertThrows(JSApplicationIllegalArgumentException.class, () -> holder.setProperty(view, "bad", true));
        assertEquals("Error while updating property 'bad' of a view managed by: Vm", e.getMessage());
    }

    @Test
    public void rpcRetriesWhenReplyNamesMessenger() {
        int[] calls = {0};
        // The fake service echoes the query, under google.messenger on the first call and under
        // answer after that, and counts calls.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper(), m -> {
            Bundle reply = new Bundle();
            reply.putString(calls[0]++ == 0 ? "google.messenger" : "answer", m.getData().getString("q"));
            Message r = Message.obtain();
            r.setData(reply);
            try {
                m.replyTo.send(r);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
            return true;
        }));
        Bundle q = new Bundle();
        q.putString("q", "hi");
        // After the google.messenger reply Rpc sends again, so the service sees two calls and the
        // task holds the second reply.
        Task task = new Rpc(service, Looper.getMainLooper()).send(q);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls[0]);
        assertEquals("hi", ((Bundle) task.getResult()).getString("answer"));
    }
}
