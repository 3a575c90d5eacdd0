package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowInsetsAnimation;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManager;
import com.google.android.gms.common.api.Status;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.JavaI420Buffer;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;
import org.webrtc.VideoSink;
import org.webrtc.YuvHelper;

/**
 * Each constructor fixes kind and decides what primary and secondary hold. Methods cast those
 * fields to the types their kind puts there, so calling a method meant for another kind fails with
 * ClassCastException.
 */
public final class TaggedHolder implements az2, bj6, VideoProcessor, tv7, h37, b25, a91 {
    public final int kind;
    public Object primary;
    public Object secondary;

    public TaggedHolder(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TaggedHolder(ug7 state) {
        this.kind = 3;
        this.secondary = state;
        // The 4-byte array is scratch space for one entry in a().
        this.primary = new ns0(4, new byte[4]);
    }

    /**
     * Each 4-byte entry holds a 16-bit program number, 3 skipped bits and a 13-bit id (16 + 3 + 13
     * = 32 bits). A reader is created for each id not yet in state.h.
     */
    @Override
    public void a(v55 data) {
        ug7 state = (ug7) this.secondary;
        SparseArray readers = state.h;
        ns0 bits = (ns0) this.primary;
        // The two reads happen in order, and a nonzero first value skips the second. The second
        // value must have its top bit (0x80) set.
        if (data.A() == 0 && (data.A() & 0x80) != 0) {
            data.O(6);
            // Only whole 4-byte entries are read, so 14 bytes left give 3 entries.
            int count = data.a() / 4;
            for (int index = 0; index < count; index++) {
                data.k(bits.b, 0, 4);
                bits.q(0);
                int programNumber = bits.i(16);
                bits.t(3);
                // Entries with program number 0 get no reader.
                if (programNumber == 0) {
                    bits.t(13);
                } else {
                    int pid = bits.i(13);
                    // An id that already has a reader is left as is and not counted again in
                    // state.n.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new cj6(new we7(state, pid)));
                        state.n++;
                    }
                }
            }
            // Unless state.a is 2, the reader at key 0 is dropped once the section is read.
            if (state.a != 2) {
                readers.remove(0);
            }
        }
    }

    public TaggedHolder(List list, SurfaceTextureHelper helper) {
        this.kind = 6;
        this.secondary = list;
    }

    public static gh7 ofList(List list) {
        // An empty list maps to the shared gh7.X instead of a new instance.
        return list.isEmpty() ? gh7.X : new gh7(list);
    }

    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public void c(mc7 adjuster, jg2 output, iw5 idGenerator) {
    }

    @Override
    public void z(View view, String name, ReadableArray args) {
        view.getClass();
        name.getClass();
        args.getClass();
    }

    /**
     * Sets one prop by name through its setter; names with no setter are ignored. A setter with
     * index d gets that index as an extra middle argument. Any failure in conversion or the call
     * is logged and rethrown as JSApplicationIllegalArgumentException naming the prop and the view
     * manager.
     */
    @Override
    public void q0(View view, String name, Object value) {
        view.getClass();
        name.getClass();
        wv7 registry = (wv7) this.secondary;
        ViewManager viewManager = (ViewManager) this.primary;
        registry.getClass();
        lw7 propSetter = (lw7) registry.a.get(name);
        if (propSetter != null) {
            String propName = propSetter.a;
            try {
                Context context = view.getContext();
                context.getClass();
                Object converted = propSetter.a(context, value);
                Integer index = propSetter.d;
                Method method = propSetter.c;
                if (index == null) {
                    method.invoke(viewManager, view, converted);
                } else {
                    method.invoke(viewManager, view, index, converted);
                }
            } catch (Throwable th) {
                ng2.e(ViewManager.class, "Error while updating prop " + propName, th);
                throw new JSApplicationIllegalArgumentException(TextUtil.concat("Error while updating property '", propName, "' of a view managed by: ", viewManager.getName()), th);
            }
        }
    }

    @Override
    public int h() {
        return 1;
    }

    public TaggedHolder(fd8 options) {
        this.kind = 18;
        this.secondary = new ze1();
        this.primary = options;
        l5a.L0();
    }

    /**
     * A failed task is returned unchanged. On success, a result bundle with the "google.messenger"
     * key makes rpc.a run again with the stored bundle, and that chained task is returned instead.
     */
    @Override
    public Object e(o87 task) {
        n96 rpc = (n96) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        rpc.getClass();
        if (!task.h()) {
            return task;
        }
        BaseBundle result = (Bundle) task.f();
        if (result != null && result.containsKey("google.messenger")) {
            return rpc.a(bundle).n(rv1.Y, fsa.t0);
        }
        return task;
    }

    /**
     * Decodes a WebVTT text track from data[offset, offset + length): a header, then optional
     * STYLE blocks, NOTE blocks and cues. Collected cues go to output once the input runs out.
     */
    @Override
    public void f(byte[] data, int offset, int length, g37 options, g51 output) {
        v55 input = (v55) this.primary;
        input.L(offset + length, data);
        input.N(offset);
        ArrayList definedStyles = new ArrayList<>();
        // A bad header is rethrown as IllegalArgumentException, so nothing reaches output.
        try {
            j28.d(input);
        } catch (x55 e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the remaining header lines, up to and including the first empty line.
        while (!TextUtils.isEmpty(input.n(StandardCharsets.UTF_8))) {
        }
        ArrayList cues = new ArrayList<>();
        while (true) {
            int position = 0;
            // 0: end of input, 1: comment, 2: style block, 3: cue
            int eventType = -1;
            while (eventType == -1) {
                position = input.b;
                String line = input.n(StandardCharsets.UTF_8);
                if (line == null) {
                    eventType = 0;
                } else if ("STYLE".equals(line)) {
                    eventType = 2;
                } else if (line.startsWith("NOTE")) {
                    eventType = 1;
                } else {
                    eventType = 3;
                }
            }
            // Rewinds to the block's first line so each handler reads it again.
            input.N(position);
            if (eventType == 0) {
                // Cues are emitted only here, once the input has no more lines.
                tz9.b(new lm4(cues), options, output);
                return;
            }
            if (eventType == 1) {
                // A NOTE block is skipped up to the next empty line.
                while (!TextUtils.isEmpty(input.n(StandardCharsets.UTF_8))) {
                }
                continue;
            }
            if (eventType == 2) {
                // Style blocks count only before the first cue. A STYLE block after a cue goes to
                // Errors.fail and decoding stops.
                if (cues.isEmpty()) {
                    // Consumes the STYLE line itself.
                    input.n(StandardCharsets.UTF_8);
                    a28 cssParser = (a28) this.secondary;
                    v55 styleInput = cssParser.a;
                    StringBuilder builder = cssParser.b;
                    builder.setLength(0);
                    // The block runs to the next empty line. styleInput is set over those same
                    // bytes of input's array, from blockStart to the current position, the same
                    // way input was set at the top.
                    int blockStart = input.b;
                    while (!TextUtils.isEmpty(input.n(StandardCharsets.UTF_8))) {
                    }
                    byte[] bytes = input.a;
                    styleInput.L(input.b, bytes);
                    styleInput.N(blockStart);
                    ArrayList styles = new ArrayList<>();
                    while (true) {
                        a28.c(styleInput);
                        String selector;
                        // Each rule must begin with ::cue (5 bytes). "::cue {" gives an empty
                        // selector, and "::cue(...)" gives the trimmed text inside the
                        // parentheses. Anything else stops reading the block and keeps the rules
                        // parsed so far.
                        if (styleInput.a() >= 5 && "::cue".equals(styleInput.y(5, StandardCharsets.UTF_8))) {
                            int mark = styleInput.b;
                            String selectorToken = a28.b(styleInput, builder);
                            if (selectorToken != null) {
                                if ("{".equals(selectorToken)) {
                                    // Puts the "{" back so the header check below reads it.
                                    styleInput.N(mark);
                                    selector = "";
                                } else {
                                    if ("(".equals(selectorToken)) {
                                        int cursor = styleInput.b;
                                        int limit = styleInput.c;
                                        boolean found = false;
                                        while (cursor < limit && !found) {
                                            found = ((char) styleInput.a[cursor]) == ')';
                                            cursor++;
                                        }
                                        // The scan stops one past the first ')', so this steps
                                        // back to leave ')' for the token check below.
                                        // "::cue(c.red)" gives selector "c.red".
                                        cursor--;
                                        selector = styleInput.y(cursor - styleInput.b, StandardCharsets.UTF_8).trim();
                                    } else {
                                        selector = null;
                                    }
                                    if (!")".equals(a28.b(styleInput, builder))) {
                                        selector = null;
                                    }
                                }
                            } else {
                                selector = null;
                            }
                        } else {
                            selector = null;
                        }
                        if (selector == null || !"{".equals(a28.b(styleInput, builder))) {
                            break;
                        }
                        b28 style = new b28();
                        style.a = "";
                        style.b = "";
                        style.c = Collections.EMPTY_SET;
                        style.d = "";
                        style.e = null;
                        style.g = false;
                        style.i = false;
                        style.j = -1;
                        style.k = -1;
                        style.l = -1;
                        style.m = -1;
                        style.n = -1;
                        style.p = -1;
                        style.q = false;
                        // Selector text is read as tag#id.class.class[voice]; for example,
                        // "c#x.red.big" gives tag "c", id "x" and classes red and big.
                        if (!selector.isEmpty()) {
                            // 91 is '['. The bracketed voice part is matched on its own and
                            // removed before the split.
                            int voiceStart = selector.indexOf(91);
                            if (voiceStart != -1) {
                                Matcher matcher = a28.c.matcher(selector.substring(voiceStart));
                                if (matcher.matches()) {
                                    String voice = matcher.group(1);
                                    voice.getClass();
                                    style.d = voice;
                                }
                                selector = selector.substring(0, voiceStart);
                            }
                            String unused = ap7.a;
                            // A limit of -1 keeps trailing empty strings, so "c." yields the class
                            // set {""}.
                            String[] parts = selector.split("\\.", -1);
                            String element = parts[0];
                            int idStart = element.indexOf(35);
                            if (idStart != -1) {
                                style.b = element.substring(0, idStart);
                                style.a = element.substring(idStart + 1);
                            } else {
                                style.b = element;
                            }
                            if (parts.length > 1) {
                                int end = parts.length;
                                f7a.e(end <= parts.length);
                                String[] classNames = Arrays.copyOfRange(parts, 1, end);
                                style.c = new HashSet<>(Arrays.asList(classNames));
                            }
                        }
                        String declarationToken = null;
                        boolean blockEnded = false;
                        // Reads declarations until "}" or the end of the block.
                        while (!blockEnded) {
                            int mark = styleInput.b;
                            declarationToken = a28.b(styleInput, builder);
                            blockEnded = declarationToken == null || "}".equals(declarationToken);
                            if (!blockEnded) {
                                styleInput.N(mark);
                                a28.c(styleInput);
                                String property = a28.a(styleInput, builder);
                                // A declaration with an empty property name or no ':' is not
                                // applied.
                                if (!property.isEmpty() && ":".equals(a28.b(styleInput, builder))) {
                                    a28.c(styleInput);
                                    StringBuilder valueBuilder = new StringBuilder();
                                    boolean valueEnded = false;
                                    while (true) {
                                        String value;
                                        if (!valueEnded) {
                                            int valueMark = styleInput.b;
                                            String part = a28.b(styleInput, builder);
                                            if (part != null) {
                                                if (!"}".equals(part) && !";".equals(part)) {
                                                    valueBuilder.append(part);
                                                    continue;
                                                }
                                                // The ';' or '}' that ends the value is put back so
                                                // it is checked as the terminator below.
                                                styleInput.N(valueMark);
                                                valueEnded = true;
                                                continue;
                                            }
                                            value = null;
                                        } else {
                                            value = valueBuilder.toString();
                                        }
                                        if (value != null && !value.isEmpty()) {
                                            int endMark = styleInput.b;
                                            String terminator = a28.b(styleInput, builder);
                                            // Only ';' or '}' may follow a value. A '}' is put
                                            // back so the declaration loop sees it and closes the
                                            // block.
                                            if (!";".equals(terminator)) {
                                                if (!"}".equals(terminator)) {
                                                    break;
                                                }
                                                styleInput.N(endMark);
                                            }
                                            // Unknown properties are ignored. For keyword
                                            // properties, only the listed values change a field
                                            // from its default.
                                            if ("color".equals(property)) {
                                                style.f = zz0.a(value, true);
                                                style.g = true;
                                            } else if ("background-color".equals(property)) {
                                                style.h = zz0.a(value, true);
                                                style.i = true;
                                            } else if ("ruby-position".equals(property)) {
                                                if ("over".equals(value)) {
                                                    style.p = 1;
                                                } else if ("under".equals(value)) {
                                                    style.p = 2;
                                                }
                                            } else if ("text-combine-upright".equals(property)) {
                                                // True for "all" and for any value starting with
                                                // "digits".
                                                style.q = "all".equals(value) || value.startsWith("digits");
                                            } else if ("text-decoration".equals(property)) {
                                                if ("underline".equals(value)) {
                                                    style.k = 1;
                                                }
                                            } else if ("font-family".equals(property)) {
                                                style.e = StringCaseUtils.toLowerAscii(value);
                                            } else if ("font-weight".equals(property)) {
                                                if ("bold".equals(value)) {
                                                    style.l = 1;
                                                }
                                            } else if ("font-style".equals(property)) {
                                                if ("italic".equals(value)) {
                                                    style.m = 1;
                                                }
                                            } else if ("font-size".equals(property)) {
                                                Matcher sizeMatcher = a28.d.matcher(StringCaseUtils.toLowerAscii(value));
                                                if (sizeMatcher.matches()) {
                                                    String unit = sizeMatcher.group(2);
                                                    unit.getClass();
                                                    // Units map to n as px 1, em 2 and % 3. Group 1 is
                                                    // parsed with Float.parseFloat into o.
                                                    switch (unit) {
                                                        case "%":
                                                            style.n = 3;
                                                            break;
                                                        case "em":
                                                            style.n = 2;
                                                            break;
                                                        case "px":
                                                            style.n = 1;
                                                            break;
                                                        default:
                                                            uo7.a();
                                                            return;
                                                    }
                                                    String size = sizeMatcher.group(1);
                                                    size.getClass();
                                                    style.o = Float.parseFloat(size);
                                                } else {
                                                    Logger.warn("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // A style is kept only if its block closed with "}".
                        if ("}".equals(declarationToken)) {
                            styles.add(style);
                        }
                    }
                    definedStyles.addAll(styles);
                    continue;
                }
                Errors.fail("A style block was found after the first cue.");
                return;
            }
            if (eventType == 3) {
                // A cue may start with an identifier line. If the first line does not match h28.a,
                // the next one is tried and the first becomes the trimmed id. When neither
                // matches, both lines are consumed and no cue is added.
                Pattern cuePattern = h28.a;
                Charset charset = StandardCharsets.UTF_8;
                String cueLine = input.n(charset);
                c28 cue = null;
                if (cueLine != null) {
                    Matcher matcher = cuePattern.matcher(cueLine);
                    if (matcher.matches()) {
                        cue = h28.d(null, matcher, input, definedStyles);
                    } else {
                        String nextLine = input.n(charset);
                        if (nextLine != null) {
                            Matcher nextMatcher = cuePattern.matcher(nextLine);
                            if (nextMatcher.matches()) {
                                cue = h28.d(cueLine.trim(), nextMatcher, input, definedStyles);
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    public TaggedHolder(Context context) {
        this.kind = 10;
        this.primary = context;
    }

    public TaggedHolder(yp1 options) {
        this.kind = 23;
        this.secondary = new ze1();
        this.primary = options;
        mla.s();
    }

    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 12;
        this.primary = vk3.c(bounds.getLowerBound());
        this.secondary = vk3.c(bounds.getUpperBound());
    }

    public TaggedHolder(Object primary, Object secondary, int kind, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onCapturerStopped() {
    }

    /**
     * The incoming frame is retained for the whole call and released once on each of the two
     * return paths, after the sink has received whichever frame is delivered.
     */
    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        videoFrame.retain();
        // Processors run in list order, each taking the previous one's output frame.
        // backgroundMode comes from the static h00.i, so one setting applies to every processor.
        Iterator iterator = ((List) this.secondary).iterator();
        VideoFrame current = videoFrame;
        while (iterator.hasNext()) {
            h00 processor = (h00) (ds7) iterator.next();
            processor.getClass();
            g00 backgroundMode = h00.i;
            // Leaving this block normally reaches current = null below. A break processing skips
            // that line and keeps whatever current was set to.
            processing: {
                // With no background effect, the processor's cached mask is dropped and the frame
                // counts as unprocessed, so the untouched original is delivered.
                if (backgroundMode == g00.NONE) {
                    processor.e = null;
                } else {
                    VideoFrame.I420Buffer frameBuffer = current.getBuffer().toI420();
                    if (frameBuffer != null) {
                        noMask: {
                            try {
                                int width = frameBuffer.getWidth();
                                int height = frameBuffer.getHeight();
                                int length = processor.b.length;
                                // The pixel arrays and the direct buffer live on the processor and
                                // are reallocated only when the pixel count changes. A 640x480
                                // frame needs 307200 ints.
                                int size = width * height;
                                if (length != size) {
                                    processor.b = new int[size];
                                }
                                h00.a(frameBuffer, width, height, processor.b);
                                Bitmap createBitmap = Bitmap.createBitmap(processor.b, width, height, Bitmap.Config.ARGB_8888);
                                createBitmap.getClass();
                                // Rotation is baked into the pixels here, which swaps width and
                                // height for 90 or 270 degrees (640x480 becomes 480x640).
                                // Everything below uses width2 and height2, and the output frame
                                // carries rotation 0.
                                if (current.getRotation() != 0) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(current.getRotation());
                                    createBitmap = Bitmap.createBitmap(createBitmap, 0, 0, width, height, matrix, false);
                                    createBitmap.getClass();
                                }
                                int width2 = createBitmap.getWidth();
                                int height2 = createBitmap.getHeight();
                                int pixelCount = width2 * height2;
                                if (processor.c.length != pixelCount) {
                                    processor.c = new int[pixelCount];
                                }
                                createBitmap.getPixels(processor.c, 0, width2, 0, 0, width2, height2);
                                long frameCount = processor.h += 1L;
                                float[] mask = processor.e;
                                // The mask is recomputed on size changes and on every other frame.
                                if (mask == null || processor.f != width2 || processor.g != height2 || frameCount % 2L == 0L) {
                                    mask = processor.b(createBitmap);
                                }
                                if (mask == null) {
                                    break noMask;
                                }
                                int[] background;
                                if (backgroundMode == g00.BLUR) {
                                    int blurWidth = createBitmap.getWidth();
                                    int blurHeight = createBitmap.getHeight();
                                    // The blur shrinks the image by 16 and scales it back up with
                                    // filtering. Math.max keeps each side at least 1 pixel, so
                                    // 640x480 goes through 40x30 and a 10x10 frame through 1x1.
                                    Bitmap scaledDown = Bitmap.createScaledBitmap(createBitmap, Math.max(1, blurWidth / 16),
                                            Math.max(1, blurHeight / 16), true);
                                    scaledDown.getClass();
                                    Bitmap scaledUp = Bitmap.createScaledBitmap(scaledDown, blurWidth, blurHeight, true);
                                    scaledUp.getClass();
                                    background = new int[blurWidth * blurHeight];
                                    scaledUp.getPixels(background, 0, blurWidth, 0, 0, blurWidth, blurHeight);
                                    scaledDown.recycle();
                                    scaledUp.recycle();
                                } else {
                                    background = nj8.a(width2, height2);
                                }
                                int[] pixels = processor.c;
                                // Blend the foreground over the background, weighted by the mask.
                                for (int index = 0; index < pixelCount; index++) {
                                    // The mask maps linearly: values up to 0.25 give pure
                                    // background, 0.75 or more give pure foreground, and 0.5 gives
                                    // an even mix. Pixels at alpha 0.999 or above keep their
                                    // camera value.
                                    float alpha = m8a.b((mask[index] - 0.25F) / 0.5F, 0.0F, 1.0F);
                                    if (!(alpha >= 0.999F)) {
                                        int foreground = pixels[index];
                                        int backgroundPixel = background[index];
                                        float inverse = 1.0F - alpha;
                                        // Red, green and blue are mixed separately and alpha is
                                        // forced to 0xff, so the output is always opaque.
                                        pixels[index] = (int) ((backgroundPixel >> 8 & 0xff) * inverse + (foreground >> 8 & 0xff) * alpha) << 8
                                                | (0xff000000 | (int) ((backgroundPixel >> 16 & 0xff) * inverse + (foreground >> 16 & 0xff) * alpha) << 16)
                                                | (int) ((backgroundPixel & 0xff) * inverse + (foreground & 0xff) * alpha);
                                    }
                                }
                                // ARGB_8888 uses 4 bytes per pixel, so 640x480 needs 1228800
                                // bytes. The buffer uses native byte order and is replaced only
                                // when that size changes.
                                int byteCount = pixelCount * 4;
                                ByteBuffer byteBuffer = processor.d;
                                if (byteBuffer == null || byteBuffer.capacity() != byteCount) {
                                    byteBuffer = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder());
                                    processor.d = byteBuffer;
                                }
                                // The position must be 0 before copyPixelsToBuffer, and it is
                                // rewound afterwards so the converter reads from the start.
                                byteBuffer.getClass();
                                ((Buffer) byteBuffer).clear();
                                Bitmap createBitmap2 = Bitmap.createBitmap(processor.c, width2, height2, Bitmap.Config.ARGB_8888);
                                createBitmap2.getClass();
                                // Bitmap memory holds each pixel as R, G, B, A bytes, which is the
                                // layout libyuv calls ABGR. The row stride is therefore width2 *
                                // 4.
                                createBitmap2.copyPixelsToBuffer(byteBuffer);
                                ((Buffer) byteBuffer).rewind();
                                JavaI420Buffer javaI420Buffer = JavaI420Buffer.allocate(width2, height2);
                                YuvHelper.ABGRToI420(byteBuffer, width2 * 4, javaI420Buffer.getDataY(), javaI420Buffer.getStrideY(),
                                        javaI420Buffer.getDataU(), javaI420Buffer.getStrideU(), javaI420Buffer.getDataV(),
                                        javaI420Buffer.getStrideV(), width2, height2);
                                createBitmap.recycle();
                                createBitmap2.recycle();
                                // The new frame keeps the capture timestamp.
                                current = new VideoFrame(javaI420Buffer, 0, current.getTimestampNs());
                            } catch (Throwable th) {
                                frameBuffer.release();
                                current = null;
                                break processing;
                            }
                            frameBuffer.release();
                            break processing;
                        }
                        frameBuffer.release();
                    }
                }
                current = null;
            }
            // If any processor yields nothing (no effect, no I420 buffer, no mask or a thrown
            // error), the original frame goes to the sink and the chain ends. Output from earlier
            // processors in the list is not delivered.
            if (current == null) {
                ((VideoSink) this.primary).onFrame(videoFrame);
                videoFrame.release();
                return;
            }
        }
        ((VideoSink) this.primary).onFrame(current);
        current.release();
        // Balances the retain at the top of the method.
        videoFrame.release();
    }

    @Override
    public void onCapturerStarted(boolean success) {
    }

    @Override
    public void setSink(VideoSink videoSink) {
        // onFrameCaptured delivers every frame to this sink. For a holder built from a list,
        // primary stays null until this is called.
        this.primary = videoSink;
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.primary = new tp6(0);
                this.secondary = new y74();
                return;
            case 11:
                this.primary = new v55();
                this.secondary = new a28();
                return;
            case 14:
                // notifyStatus holds each map's lock while copying it.
                this.primary = Collections.synchronizedMap(new WeakHashMap<>());
                this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            case 15:
                y23 availability = y23.d;
                this.primary = new SparseIntArray();
                this.secondary = availability;
                return;
            case 17:
                fd8 helper = new fd8();
                this.secondary = helper;
                this.primary = helper;
                return;
            default:
                // Kinds without a case here get the map and counter used by getOrAssignId.
                this.primary = new ConcurrentHashMap<>();
                this.secondary = new AtomicInteger(0);
                return;
        }
    }

    public TaggedHolder(Executor executor) {
        this.kind = 1;
        // A null executor fails here with NullPointerException.
        executor.getClass();
        this.primary = executor;
        this.secondary = new ArrayDeque<>();
    }

    public boolean checkViewFlags(View view) {
        // This method and findChildView overwrite the same cc, so their calls must not overlap.
        cc boundFlags = (cc) this.secondary;
        uu7 callback = (uu7) this.primary;
        int h = callback.h();
        int i = callback.i();
        int c = callback.c(view);
        int w = callback.w(view);
        boundFlags.b = h;
        boundFlags.c = i;
        boundFlags.d = c;
        boundFlags.e = w;
        boundFlags.a = 24579;
        return boundFlags.a();
    }

    public TaggedHolder(fd8 options, byte marker) {
        this.kind = 20;
        this.secondary = new ze1();
        this.primary = options;
        qba.s();
    }

    /**
     * primary computes its value on first use. secondary is a function obtained from storage and
     * reached through invokeWith.
     */
    public TaggedHolder(l5a owner) {
        this.kind = 5;
        p64 storage = new p64("Type parameter upper bound erasure results");
        ty6 initializer = new ty6(2, this);
        this.primary = new k67(initializer);
        this.secondary = storage.b(new li7(0, this));
    }

    /**
     * Creates the wake lock lazily, once, and only when enabled is true. stayAwake chooses between
     * acquire and release, and enabled false always releases. Everything runs under the holder's
     * lock.
     */
    public static void updateWakeLock(TaggedHolder holder, boolean enabled, boolean stayAwake) {
        synchronized (holder) {
            if (enabled && ((PowerManager.WakeLock) holder.secondary) == null) {
                // 0 is PackageManager.PERMISSION_GRANTED. Without the permission nothing is
                // created, and the next call checks again.
                if (((Context) holder.primary).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    Logger.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
                PowerManager systemService = (PowerManager) ((Context) holder.primary).getSystemService("power");
                if (systemService == null) {
                    Logger.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                    return;
                } else {
                    // Level 1 is PARTIAL_WAKE_LOCK.
                    PowerManager.WakeLock newWakeLock = systemService.newWakeLock(1, "ExoPlayer:WakeLockManager");
                    holder.secondary = newWakeLock;
                    // The lock is not reference counted, so a single release undoes any number of
                    // acquire calls.
                    newWakeLock.setReferenceCounted(false);
                }
            }
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.secondary;
            // If the first call has enabled false, no lock exists yet and there is nothing to
            // release.
            if (wakeLock == null) {
                return;
            }
            if (enabled && stayAwake) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    /**
     * Exactly one of primary (a Messenger) and secondary is set, chosen by the binder's interface
     * descriptor. Any other descriptor, including null, throws RemoteException.
     */
    public TaggedHolder(IBinder iBinder) throws RemoteException {
        this.kind = 21;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new rn8(iBinder);
            this.primary = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
    }

    public TaggedHolder(uu7 callback) {
        this.kind = 7;
        this.primary = callback;
        cc boundFlags = new cc();
        boundFlags.a = 0;
        this.secondary = boundFlags;
    }

    public TaggedHolder(ViewManager viewManager) {
        this.kind = 9;
        this.primary = viewManager;
        HashMap hashMap = xv7.a;
        this.secondary = xv7.c(viewManager.getClass());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 12:
                return "Bounds{lower=" + ((vk3) this.primary) + " upper=" + ((vk3) this.secondary) + "}";
            // Prints entries as name=value joined by ", "; an entry without a name prints only its
            // value.
            case 17: {
                StringBuilder sb = new StringBuilder(32);
                sb.append("SelfieSegmenterOptions{");
                fd8 entry = (fd8) ((fd8) this.primary).X;
                String separator = "";
                while (entry != null) {
                    Object value = entry.y;
                    sb.append(separator);
                    String name = (String) entry.x;
                    if (name != null) {
                        sb.append(name);
                        sb.append('=');
                    }
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping the array lets deepToString handle primitive arrays, and the
                        // outer brackets are then cut. int[]{1, 2} gives "[[1, 2]]" and then "[1,
                        // 2]".
                        String deepToString = Arrays.deepToString(new Object[]{value});
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    entry = (fd8) entry.X;
                    separator = ", ";
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void onComplete(o87 task) {
        ((Map) ((TaggedHolder) this.secondary).secondary).remove((s87) this.primary);
    }

    @Override
    public void l(Throwable th) {
        throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
    }

    /**
     * Hands out one callback and clears its flag: 4 returns b and 8 returns c. Returns null when
     * there is no record or the flag is not set.
     */
    public zk takeCallback(f06 viewHolder, int callbackType) {
        tp6 records = (tp6) this.primary;
        int index = records.d(viewHolder);
        if (index < 0) {
            return null;
        }
        rv7 record = (rv7) records.j(index);
        if (record == null || (record.a & callbackType) == 0) {
            return null;
        }
        int flags = record.a & (~callbackType);
        record.a = flags;
        zk takenCallback;
        if (callbackType == 4) {
            takenCallback = record.b;
        } else if (callbackType == 8) {
            takenCallback = record.c;
        } else {
            Errors.fail("Must provide flag PRE or POST");
            return null;
        }
        // 12 is 4 | 8. Once neither bit is left, the record is removed even if other bits remain,
        // cleared so the pool keeps no references, and returned to rv7.d. With a = 13, taking 4
        // leaves 9, and taking 8 then leaves 1, which removes the record.
        if ((flags & 12) == 0) {
            records.h(index);
            record.a = 0;
            record.b = null;
            record.c = null;
            rv7.d.release(record);
        }
        return takenCallback;
    }

    public void clearPreFlag(f06 viewHolder) {
        rv7 record = (rv7) ((tp6) this.primary).get(viewHolder);
        if (record == null) {
            return;
        }
        // Clears only bit 1; the record stays even if no bits remain.
        record.a = record.a & (~1);
    }

    /**
     * A non-null replacement of attributes.f from gga.j wins. Otherwise the value of primary,
     * computed on first use, is returned.
     */
    public em7 resolveType(pp3 attributes) {
        fq6 defaultType = attributes.f;
        if (defaultType != null) {
            em7 replaced = gga.j(defaultType);
            if (replaced != null) {
                return replaced;
            }
        }
        return (j82) ((k67) this.primary).getValue();
    }

    public ez3 invokeWith(ii7 parameter, pp3 attributes) {
        parameter.getClass();
        attributes.getClass();
        return (ez3) ((k64) this.secondary).invoke(new mi7(parameter, attributes));
    }

    /**
     * Returns a stable id per string. The first read is lock-free, and the re-check under the lock
     * keeps two threads adding the same new key from getting different ids. Ids come from a
     * counter starting at 0 and advance only when a key is added, so "a", "b", "a" give 0, 1, 0.
     */
    public int getOrAssignId(String key) {
        ConcurrentHashMap ids = (ConcurrentHashMap) this.primary;
        ids.getClass();
        Integer id = (Integer) ids.get(key);
        if (id != null) {
            return id.intValue();
        }
        synchronized (ids) {
            Integer existing = (Integer) ids.get(key);
            if (existing != null) {
                return existing.intValue();
            }
            int newId = ((AtomicInteger) this.secondary).getAndIncrement();
            ids.putIfAbsent(key, Integer.valueOf(newId));
            return newId;
        }
    }

    /**
     * For a class bound, a type argument is kept only when its parameter is not in attributes.e
     * and projection.d accepts its type; the rest become uy6(parameter). A flexible type treats
     * its lower and upper parts this way separately and then recombines them.
     */
    public pm6 collectBounds(si7 erasure, List list, pp3 attributes) {
        qi7 projection = erasure.a;
        pm6 result = new pm6();
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            ez3 bound = (ez3) iterator.next();
            sw0 descriptor = bound.F().getDeclarationDescriptor();
            if (descriptor instanceof wp4) {
                Set visited = attributes.e;
                em7 unwrapped = bound.b0();
                em7 replaced;
                if (unwrapped instanceof fp2) {
                    fp2 flexible = (fp2) unwrapped;
                    fq6 lower = flexible.y;
                    if (!lower.F().getParameters().isEmpty() && lower.F().getDeclarationDescriptor() != null) {
                        Iterable parameters = lower.F().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtil.sizeOrDefault(parameters, 10));
                        for (ii7 parameter : (Iterable<ii7>) parameters) {
                            List boundArguments = bound.x();
                            ni7 argument = (ni7) mz0.A(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            boolean keep = false;
                            if (argument != null && !isVisited) {
                                ez3 argumentType = argument.b();
                                argumentType.getClass();
                                keep = projection.d(argumentType) != null;
                            }
                            if (!keep) {
                                argument = new uy6(parameter);
                            }
                            arguments.add(argument);
                        }
                        lower = ega.d(lower, arguments, null, 2);
                    }
                    fq6 upper = flexible.X;
                    if (!upper.F().getParameters().isEmpty() && upper.F().getDeclarationDescriptor() != null) {
                        Iterable parameters = upper.F().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtil.sizeOrDefault(parameters, 10));
                        for (ii7 parameter : (Iterable<ii7>) parameters) {
                            List boundArguments = bound.x();
                            ni7 argument = (ni7) mz0.A(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            boolean keep = false;
                            if (argument != null && !isVisited) {
                                ez3 argumentType = argument.b();
                                argumentType.getClass();
                                keep = projection.d(argumentType) != null;
                            }
                            if (!keep) {
                                argument = new uy6(parameter);
                            }
                            arguments.add(argument);
                        }
                        upper = ega.d(upper, arguments, null, 2);
                    }
                    replaced = fz9.a(lower, upper);
                } else if (!(unwrapped instanceof fq6)) {
                    uo7.a();
                    return null;
                } else {
                    fq6 simple = (fq6) unwrapped;
                    if (!simple.F().getParameters().isEmpty() && simple.F().getDeclarationDescriptor() != null) {
                        Iterable parameters = simple.F().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtil.sizeOrDefault(parameters, 10));
                        for (ii7 parameter : (Iterable<ii7>) parameters) {
                            List boundArguments = bound.x();
                            ni7 argument = (ni7) mz0.A(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            boolean keep = false;
                            if (argument != null && !isVisited) {
                                ez3 argumentType = argument.b();
                                argumentType.getClass();
                                keep = projection.d(argumentType) != null;
                            }
                            if (!keep) {
                                argument = new uy6(parameter);
                            }
                            arguments.add(argument);
                        }
                        replaced = ega.d(simple, arguments, null, 2);
                    } else {
                        replaced = simple;
                    }
                }
                result.add(erasure.f(hga.b(replaced, unwrapped), gq7.OUT_VARIANCE));
            } else if (descriptor instanceof ii7) {
                Set visited = attributes.e;
                if (visited != null && visited.contains(descriptor)) {
                    result.add(this.resolveType(attributes));
                } else {
                    List upperBounds = ((ii7) descriptor).getUpperBounds();
                    upperBounds.getClass();
                    result.addAll(this.collectBounds(erasure, upperBounds, attributes));
                }
            }
        }
        o94 backing = result.x;
        backing.d();
        if (backing.n0 > 0) {
            return result;
        }
        // An empty result returns the shared pm6.y.
        return pm6.y;
    }

    /**
     * Takes a record from rv7.a() when the holder has none, then stores the callback in c and sets
     * bit 8, which takeCallback(..., 8) reads.
     */
    public void setPostCallback(f06 viewHolder, zk postCallback) {
        tp6 records = (tp6) this.primary;
        rv7 record = (rv7) records.get(viewHolder);
        if (record == null) {
            record = rv7.a();
            records.put(viewHolder, record);
        }
        record.c = postCallback;
        record.a |= 8;
    }

    /**
     * Walks from fromIndex toward toIndex in either direction, excluding toIndex. The first child
     * matching preferredFlags is returned at once; otherwise the last child matching
     * acceptableFlags is returned, or null. A flag set of zero skips that test, and equal indexes
     * return null.
     */
    public View findChildView(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        cc boundFlags = (cc) this.secondary;
        uu7 callback = (uu7) this.primary;
        int h = callback.h();
        int parentEnd = callback.i();
        View acceptable = null;
        int step = toIndex > fromIndex ? 1 : -1;
        while (fromIndex != toIndex) {
            View t = callback.t(fromIndex);
            int c = callback.c(t);
            int w = callback.w(t);
            boundFlags.b = h;
            boundFlags.c = parentEnd;
            boundFlags.d = c;
            boundFlags.e = w;
            if (preferredFlags != 0) {
                boundFlags.a = preferredFlags;
                if (boundFlags.a()) {
                    return t;
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.a = acceptableFlags;
                if (boundFlags.a()) {
                    acceptable = t;
                }
            }
            fromIndex += step;
        }
        return acceptable;
    }

    @Override
    public void b(Object result) {
        // j7a.f receives the condition that the result's a field is not 3. The SurfaceTexture is
        // then released and the implementation's detachedSurfaceTexture is cleared.
        j7a.f("Unexpected result from SurfaceRequest. Surface was provided twice.", ((ty) result).a != 3);
        Tracer.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
        ((SurfaceTexture) this.primary).release();
        TextureViewHolder implementation = ((sa7) this.secondary).x;
        if (implementation.detachedSurfaceTexture != null) {
            implementation.detachedSurfaceTexture = null;
        }
    }

    public void removeEntry(f06 viewHolder) {
        y74 holders = (y74) this.secondary;
        // Scans from the last index down, so only the highest matching slot gets the jb8.a
        // sentinel. x is set only when a slot actually changes.
        int index = holders.e() - 1;
        while (index >= 0) {
            if (viewHolder != holders.f(index)) {
                index--;
                continue;
            }
            Object[] values = holders.X;
            Object value = values[index];
            Object deleted = jb8.a;
            if (value != deleted) {
                values[index] = deleted;
                holders.x = true;
            }
            break;
        }
        // The record is cleared before going back to the rv7.d pool.
        rv7 record = (rv7) ((tp6) this.primary).remove(viewHolder);
        if (record != null) {
            record.a = 0;
            record.b = null;
            record.c = null;
            rv7.d.release(record);
        }
    }

    public void notifyStatus(boolean all, Status status) {
        HashMap pendingResults;
        // A synchronizedMap must be locked by hand while it is iterated, which the HashMap copy
        // does. The loops then run on the copies without holding the locks.
        synchronized ((Map) this.primary) {
            pendingResults = new HashMap<>((Map) this.primary);
        }
        HashMap completionSources;
        synchronized ((Map) this.secondary) {
            completionSources = new HashMap<>((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            entry.getKey().getClass();
            uo7.a();
            return;
        }
        // Completes every entry with a re carrying status, or only the entries marked true when
        // all is false.
        for (Map.Entry entry : (Set<Map.Entry>) completionSources.entrySet()) {
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            ((s87) entry.getKey()).c(new re(status));
        }
    }
}
