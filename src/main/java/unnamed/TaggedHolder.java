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
 * Implements several callback interfaces at once. Which one is in use depends on how the instance
 * was built, since every interface method casts primary and secondary to the types its own
 * constructor stored there.
 */
public final class TaggedHolder implements SectionPayloadReader, Continuation, VideoProcessor, ViewManagerDelegate, SubtitleParser, OnCompleteListener, FutureCallback {
    /**
     * Set once by each constructor. Only toString and the int constructor branch on it; the other
     * methods go straight to the slots.
     */
    public final int kind;
    /**
     * Public and mutable: setSink and updateWakeLock replace slot contents after construction.
     */
    public Object primary;
    public Object secondary;

    /**
     * Stores the given objects unchanged and does no checks, so the caller decides which methods
     * can work on the result.
     */
    public TaggedHolder(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Builds the reader used by consume. secondary is the extractor whose reader table and
     * remainingPmts counter the entries update.
     */
    public TaggedHolder(TsExtractor state) {
        this.kind = 3;
        this.secondary = state;
        // The 4-byte array is scratch space for one entry in consume().
        this.primary = new ParsableBitArray(4, new byte[4]);
    }

    /**
     * Each 4-byte entry holds a 16-bit program number, 3 skipped bits and a 13-bit id (16 + 3 + 13
     * = 32 bits). A reader is created for each id not yet in state.tsPayloadReaders.
     */
    @Override
    public void consume(ParsableByteArray data) {
        TsExtractor state = (TsExtractor) this.secondary;
        SparseArray readers = state.tsPayloadReaders;
        ParsableBitArray bits = (ParsableBitArray) this.primary;
        // The first byte must be 0 and the next byte must have its top bit set, or the section is
        // ignored. When the first byte is not 0, the second byte is not read at all because &&
        // stops early.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            // Together with the two bytes already read, this skips 8 header bytes, so the entries
            // start right after it.
            data.skipBytes(6);
            // Leftover bytes that do not fill an entry are ignored. For example, 14 bytes left
            // give 3 entries and 2 unread bytes.
            int count = data.bytesLeft() / 4;
            for (int index = 0; index < count; index++) {
                // The 4 bytes are copied into the scratch array from the constructor. Resetting
                // the bit cursor for each entry keeps every entry read from its own first bit.
                data.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Entries with program number 0 carry no reader id here; skipping the 13 bits
                // keeps the bit layout consistent for the entry.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // An id that already has a reader is left as is and not counted again in
                    // state.remainingPmts.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new SectionReader(new PmtReader(state, pid)));
                        // Counts each new reader once, so the extractor knows how many of these
                        // sections it still expects.
                        state.remainingPmts++;
                    }
                }
            }
            // Unless state.mode is 2, the reader at key 0 is dropped once the section is read.
            if (state.mode != 2) {
                readers.remove(0);
            }
        }
    }

    /**
     * The helper argument is not stored, and primary stays null until setSink runs; a frame
     * arriving before that leads to a call on a null sink and a NullPointerException.
     */
    public TaggedHolder(List list, SurfaceTextureHelper helper) {
        this.kind = 6;
        this.secondary = list;
    }

    /**
     * Static and independent of any instance; the list is wrapped without any check on its
     * elements.
     */
    public static ImmutableListHolder ofList(List list) {
        // An empty list maps to the shared ImmutableListHolder.EMPTY instead of a new instance.
        return list.isEmpty() ? ImmutableListHolder.EMPTY : new ImmutableListHolder(list);
    }

    /**
     * Only kind is kept. The flag is ignored and both slots stay null.
     */
    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Does nothing, so this reader needs no timestamp adjuster, output or track ids before consume
     * is called.
     */
    @Override
    public void init(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {
    }

    /**
     * Only rejects null arguments, since getClass throws NullPointerException on null; no command
     * is carried out.
     */
    @Override
    public void receiveCommand(View view, String name, ReadableArray args) {
        view.getClass();
        name.getClass();
        args.getClass();
    }

    /**
     * Sets one prop by name through its setter; names with no setter are ignored. A setter with an
     * index gets that index as an extra middle argument. Any failure in conversion or the call
     * is logged and rethrown as JSApplicationIllegalArgumentException naming the prop and the view
     * manager.
     */
    @Override
    public void setProperty(View view, String name, Object value) {
        // The getClass calls make a null view or name fail with NullPointerException before any
        // lookup.
        view.getClass();
        name.getClass();
        // Both slots come from the ViewManager constructor: the setter map cached for the
        // manager's class and the manager the setters are invoked on.
        PropSetterMap registry = (PropSetterMap) this.secondary;
        ViewManager viewManager = (ViewManager) this.primary;
        registry.getClass();
        PropSetter propSetter = (PropSetter) registry.byName.get(name);
        if (propSetter != null) {
            String propName = propSetter.propName;
            try {
                Context context = view.getContext();
                context.getClass();
                // The raw value is turned into the setter's parameter type. The view's context is
                // passed so that conversions which need resources can use it.
                Object converted = propSetter.getValueOrDefault(context, value);
                Integer index = propSetter.index;
                Method method = propSetter.setter;
                if (index == null) {
                    method.invoke(viewManager, view, converted);
                } else {
                    method.invoke(viewManager, view, index, converted);
                }
            } catch (Throwable th) {
                FLog.e(ViewManager.class, "Error while updating prop " + propName, th);
                throw new JSApplicationIllegalArgumentException(TextUtil.concat("Error while updating property '", propName, "' of a view managed by: ", viewManager.getName()), th);
            }
        }
    }

    /**
     * Returns the same value, 1, for every input.
     */
    @Override
    public int getCueReplacementBehavior() {
        return 1;
    }

    /**
     * secondary gets a fresh ClientState and primary keeps the caller's options. The static set-up
     * hook runs again on every construction, not once per class.
     */
    public TaggedHolder(ValueHolder options) {
        this.kind = 18;
        this.secondary = new ClientState();
        this.primary = options;
        ErasureProjectionComputer.runSetUpHook();
    }

    /**
     * A failed task is returned unchanged. On success, a result bundle with the "google.messenger"
     * key makes rpc.sendRequest run again with the stored bundle, and that chained task is returned
     * instead.
     */
    @Override
    public Object then(Task task) {
        // Both slots come from the generic constructor: the Rpc to retry through and the request
        // bundle to send again.
        Rpc rpc = (Rpc) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        rpc.getClass();
        if (!task.isSuccessful()) {
            return task;
        }
        // When the result bundle is null or lacks the key, the finished task is passed through as
        // is.
        BaseBundle result = (Bundle) task.getResult();
        if (result != null && result.containsKey("google.messenger")) {
            // The retried request is chained with RetryReplyContinuation, and the caller receives
            // that new task in place of the original one.
            return rpc.sendRequest(bundle).continueWithTask(DirectExecutor.INSTANCE, RetryReplyContinuation.INSTANCE);
        }
        return task;
    }

    @Override
    public void parse(byte[] data, int offset, int length, OutputOptions options, ResultConsumer output) {
        // primary is the scratch array from the kind 11 constructor. It is pointed at the caller's
        // bytes with the limit at offset + length and the cursor at offset, so offset 10 and
        // length 100 expose bytes 10 to 109.
        ParsableByteArray input = (ParsableByteArray) this.primary;
        input.reset(offset + length, data);
        input.setPosition(offset);
        // Collects the styles from every STYLE block in the header area. Each cue parsed later
        // receives the whole list.
        ArrayList definedStyles = new ArrayList<>();
        try {
            // A header that fails validation becomes an unchecked IllegalArgumentException,
            // because this method declares no checked exceptions.
            WebvttParserUtil.validateWebvttHeaderLine(input);
        } catch (ParserException e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the rest of the header block up to the first empty line. TextUtils.isEmpty also
        // counts null as empty, so reaching the end of input stops this loop too.
        while (!TextUtils.isEmpty(input.readLine(StandardCharsets.UTF_8))) {
        }
        ArrayList cues = new ArrayList<>();
        // Each pass classifies the next block by its first line, rewinds to that line, and lets
        // the matching branch consume the block.
        while (true) {
            int position = 0;
            // 0: end of input, 1: comment, 2: style block, 3: cue
            int eventType = -1;
            // Every branch sets eventType, so this loop runs exactly once; the position saved
            // before reading is the start of the block.
            while (eventType == -1) {
                position = input.position;
                String line = input.readLine(StandardCharsets.UTF_8);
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
            // Rewinding lets the branch chosen below read its first line again.
            input.setPosition(position);
            if (eventType == 0) {
                // The cues collected so far are wrapped in a WebvttSubtitle and sent to output,
                // shaped by options; this is the only normal exit.
                LegacySubtitleUtil.toCuesWithTiming(new WebvttSubtitle(cues), options, output);
                return;
            }
            if (eventType == 1) {
                // A NOTE block runs to the next empty line or to the end of input and produces
                // nothing.
                while (!TextUtils.isEmpty(input.readLine(StandardCharsets.UTF_8))) {
                }
                continue;
            }
            if (eventType == 2) {
                // Style blocks count only before the first cue. A STYLE block after a cue goes to
                // Errors.fail and decoding stops.
                if (cues.isEmpty()) {
                    // Consumes the STYLE line itself, so blockStart points at the first CSS line.
                    input.readLine(StandardCharsets.UTF_8);
                    WebvttCssParser cssParser = (WebvttCssParser) this.secondary;
                    ParsableByteArray styleInput = cssParser.scratchArray;
                    StringBuilder builder = cssParser.stringBuilder;
                    builder.setLength(0);
                    int blockStart = input.position;
                    while (!TextUtils.isEmpty(input.readLine(StandardCharsets.UTF_8))) {
                    }
                    // The CSS parser's scratch array shares input's byte array, with its limit at
                    // the end of the style block and its cursor at blockStart. It therefore sees
                    // only this block, and input is already past it.
                    byte[] bytes = input.data;
                    styleInput.reset(input.position, bytes);
                    styleInput.setPosition(blockStart);
                    ArrayList styles = new ArrayList<>();
                    // Parses one rule per pass. The loop ends at the first spot where no valid
                    // selector followed by an opening brace can be read, and any text after that
                    // spot in the block is not parsed.
                    while (true) {
                        WebvttCssParser.skipWhitespaceAndComments(styleInput);
                        String selector;
                        // A rule must begin with the 5-byte text "::cue"; with fewer bytes left,
                        // or other text there, the block parse ends.
                        if (styleInput.bytesLeft() >= 5 && "::cue".equals(styleInput.readString(5, StandardCharsets.UTF_8))) {
                            int mark = styleInput.position;
                            String selectorToken = WebvttCssParser.parseNextToken(styleInput, builder);
                            if (selectorToken != null) {
                                // "::cue" followed directly by a brace gives an empty selector.
                                // The cursor is rewound so that the brace is read again by the
                                // check after this branch.
                                if ("{".equals(selectorToken)) {
                                    styleInput.setPosition(mark);
                                    selector = "";
                                } else {
                                    // Scans for the first ')' after the '('; cursor-- steps back
                                    // onto it. For "::cue(#a.b)" the selector becomes "#a.b", and
                                    // the ')' is left for the next token read.
                                    if ("(".equals(selectorToken)) {
                                        int cursor = styleInput.position;
                                        int limit = styleInput.limit;
                                        boolean found = false;
                                        while (cursor < limit && !found) {
                                            found = ((char) styleInput.data[cursor]) == ')';
                                            cursor++;
                                        }
                                        cursor--;
                                        selector = styleInput.readString(cursor - styleInput.position, StandardCharsets.UTF_8).trim();
                                    } else {
                                        selector = null;
                                    }
                                    // The selector is kept only when the next token is exactly
                                    // ")"; any other token makes the rule invalid.
                                    if (!")".equals(WebvttCssParser.parseNextToken(styleInput, builder))) {
                                        selector = null;
                                    }
                                }
                            } else {
                                selector = null;
                            }
                        } else {
                            selector = null;
                        }
                        // A missing selector or a missing opening brace ends the whole rule loop,
                        // and the rules read so far are kept.
                        if (selector == null || !"{".equals(WebvttCssParser.parseNextToken(styleInput, builder))) {
                            break;
                        }
                        WebvttCssStyle style = new WebvttCssStyle();
                        style.targetId = "";
                        style.targetTag = "";
                        style.targetClasses = Collections.EMPTY_SET;
                        style.targetVoice = "";
                        style.fontFamily = null;
                        style.hasFontColor = false;
                        style.hasBackgroundColor = false;
                        // -1 means the property was not given. The declarations below set only the
                        // values they recognise, so unknown values keep -1.
                        style.linethrough = -1;
                        style.underline = -1;
                        style.bold = -1;
                        style.italic = -1;
                        style.fontSizeUnit = -1;
                        style.rubyPosition = -1;
                        style.combineUpright = false;
                        if (!selector.isEmpty()) {
                            // The voice part starts at the first character code 91. It is matched
                            // against VOICE_NAME_PATTERN and always cut off the selector, even
                            // when the match fails.
                            int voiceStart = selector.indexOf(91);
                            if (voiceStart != -1) {
                                Matcher matcher = WebvttCssParser.VOICE_NAME_PATTERN.matcher(selector.substring(voiceStart));
                                if (matcher.matches()) {
                                    String voice = matcher.group(1);
                                    voice.getClass();
                                    style.targetVoice = voice;
                                }
                                selector = selector.substring(0, voiceStart);
                            }
                            // split with limit -1 keeps trailing empty strings, so a selector
                            // ending in the separator adds an empty class name. parts[0] is never
                            // missing, since split always returns at least one element.
                            String[] parts = selector.split(SubtitleConstants.CLASS_SEPARATOR_REGEX, -1);
                            String element = parts[0];
                            // Text before the first character code 35 is the tag and text after it
                            // is the id; without that character the whole element is the tag.
                            int idStart = element.indexOf(35);
                            if (idStart != -1) {
                                style.targetTag = element.substring(0, idStart);
                                style.targetId = element.substring(idStart + 1);
                            } else {
                                style.targetTag = element;
                            }
                            if (parts.length > 1) {
                                int end = parts.length;
                                Assertions.checkArgument(end <= parts.length);
                                // Every part after the first is a class name, collected into a set
                                // so duplicates collapse. The checkArgument always holds here
                                // because end equals parts.length.
                                String[] classNames = Arrays.copyOfRange(parts, 1, end);
                                style.targetClasses = new HashSet<>(Arrays.asList(classNames));
                            }
                        }
                        String declarationToken = null;
                        boolean blockEnded = false;
                        // Reads declarations until the block closes with "}" or input runs out.
                        // Each pass peeks at a token and rewinds when it is not the end.
                        while (!blockEnded) {
                            int mark = styleInput.position;
                            declarationToken = WebvttCssParser.parseNextToken(styleInput, builder);
                            blockEnded = declarationToken == null || "}".equals(declarationToken);
                            if (!blockEnded) {
                                styleInput.setPosition(mark);
                                WebvttCssParser.skipWhitespaceAndComments(styleInput);
                                String property = WebvttCssParser.parseIdentifier(styleInput, builder);
                                // A declaration needs a non-empty property name followed by ':'.
                                // Otherwise nothing is stored and the loop goes on from wherever
                                // the parser stopped.
                                if (!property.isEmpty() && ":".equals(WebvttCssParser.parseNextToken(styleInput, builder))) {
                                    WebvttCssParser.skipWhitespaceAndComments(styleInput);
                                    StringBuilder valueBuilder = new StringBuilder();
                                    boolean valueEnded = false;
                                    // Joins every token up to a "}" or ";" into the value, then
                                    // rewinds so the terminator is read again below. If input ends
                                    // first, value is null and the declaration is dropped.
                                    while (true) {
                                        String value;
                                        if (!valueEnded) {
                                            int valueMark = styleInput.position;
                                            String part = WebvttCssParser.parseNextToken(styleInput, builder);
                                            if (part != null) {
                                                if (!"}".equals(part) && !";".equals(part)) {
                                                    valueBuilder.append(part);
                                                    continue;
                                                }
                                                styleInput.setPosition(valueMark);
                                                valueEnded = true;
                                                continue;
                                            }
                                            value = null;
                                        } else {
                                            value = valueBuilder.toString();
                                        }
                                        // An empty value is ignored, as in "color: ;".
                                        if (value != null && !value.isEmpty()) {
                                            int endMark = styleInput.position;
                                            String terminator = WebvttCssParser.parseNextToken(styleInput, builder);
                                            // A ";" is consumed. A "}" is put back so the
                                            // declaration loop sees the end of the block. Any
                                            // other token drops this declaration without applying
                                            // it.
                                            if (!";".equals(terminator)) {
                                                if (!"}".equals(terminator)) {
                                                    break;
                                                }
                                                styleInput.setPosition(endMark);
                                            }
                                            if ("color".equals(property)) {
                                                // parseColorInternal receives true as its second
                                                // argument, and hasFontColor records that a color
                                                // was given.
                                                style.fontColor = ColorParser.parseColorInternal(value, true);
                                                style.hasFontColor = true;
                                            } else if ("background-color".equals(property)) {
                                                style.backgroundColor = ColorParser.parseColorInternal(value, true);
                                                style.hasBackgroundColor = true;
                                            } else if ("ruby-position".equals(property)) {
                                                if ("over".equals(value)) {
                                                    style.rubyPosition = 1;
                                                } else if ("under".equals(value)) {
                                                    style.rubyPosition = 2;
                                                }
                                            } else if ("text-combine-upright".equals(property)) {
                                                // "all" or any value beginning with "digits" turns
                                                // it on; any other value leaves it off.
                                                style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                            } else if ("text-decoration".equals(property)) {
                                                if ("underline".equals(value)) {
                                                    style.underline = 1;
                                                }
                                            } else if ("font-family".equals(property)) {
                                                // Lower-cased so font names compare the same
                                                // regardless of case.
                                                style.fontFamily = StringCaseUtils.toLowerAscii(value);
                                            } else if ("font-weight".equals(property)) {
                                                if ("bold".equals(value)) {
                                                    style.bold = 1;
                                                }
                                            } else if ("font-style".equals(property)) {
                                                if ("italic".equals(value)) {
                                                    style.italic = 1;
                                                }
                                            } else if ("font-size".equals(property)) {
                                                // The value is lower-cased before matching, so
                                                // "12PX" is accepted as 12 px.
                                                Matcher sizeMatcher = WebvttCssParser.FONT_SIZE_PATTERN.matcher(StringCaseUtils.toLowerAscii(value));
                                                if (sizeMatcher.matches()) {
                                                    String unit = sizeMatcher.group(2);
                                                    unit.getClass();
                                                    // Units map to fontSizeUnit as px 1, em 2 and % 3. Group 1 is
                                                    // parsed with Float.parseFloat into fontSize.
                                                    switch (unit) {
                                                        case "%":
                                                            style.fontSizeUnit = 3;
                                                            break;
                                                        case "em":
                                                            style.fontSizeUnit = 2;
                                                            break;
                                                        case "px":
                                                            style.fontSizeUnit = 1;
                                                            break;
                                                        default:
                                                            Unreachable.fail();
                                                            return;
                                                    }
                                                    String size = sizeMatcher.group(1);
                                                    size.getClass();
                                                    // Float.parseFloat reads the number captured by
                                                    // group 1, so "1.5em" gives fontSize 1.5 with
                                                    // fontSizeUnit 2.
                                                    style.fontSize = Float.parseFloat(size);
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
                        // Only a rule closed by "}" is kept; a rule cut off by the end of the
                        // block is dropped.
                        if ("}".equals(declarationToken)) {
                            styles.add(style);
                        }
                    }
                    // Styles from later blocks are appended after earlier ones, keeping the order
                    // they appear in.
                    definedStyles.addAll(styles);
                    continue;
                }
                Errors.fail("A style block was found after the first cue.");
                return;
            }
            if (eventType == 3) {
                // A cue may start with an identifier line. If the first line does not match WebvttCueParser.CUE_HEADER_PATTERN,
                // the next one is tried and the first becomes the trimmed id. When neither
                // matches, both lines are consumed and no cue is added.
                Pattern cuePattern = WebvttCueParser.CUE_HEADER_PATTERN;
                Charset charset = StandardCharsets.UTF_8;
                String cueLine = input.readLine(charset);
                WebvttCueInfo cue = null;
                if (cueLine != null) {
                    Matcher matcher = cuePattern.matcher(cueLine);
                    if (matcher.matches()) {
                        // No id is given. Input is already past the header line, so parseCue reads
                        // the cue text from there.
                        cue = WebvttCueParser.parseCue(null, matcher, input, definedStyles);
                    } else {
                        // This second read is consumed even when it does not match, so a block
                        // whose first two lines are not a cue header loses both lines.
                        String nextLine = input.readLine(charset);
                        if (nextLine != null) {
                            Matcher nextMatcher = cuePattern.matcher(nextLine);
                            if (nextMatcher.matches()) {
                                cue = WebvttCueParser.parseCue(cueLine.trim(), nextMatcher, input, definedStyles);
                            }
                        }
                    }
                }
                // A block that yields no cue is skipped, and parsing continues with the next
                // block.
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    /**
     * secondary starts null; updateWakeLock creates the wake lock from this context on first need
     * and keeps it there.
     */
    public TaggedHolder(Context context) {
        this.kind = 10;
        this.primary = context;
    }

    /**
     * Same layout as the kind 18 constructor, but it runs its own static hook on every
     * construction.
     */
    public TaggedHolder(Kind23Options options) {
        this.kind = 23;
        this.secondary = new ClientState();
        this.primary = options;
        Kind23SetupHook.run();
    }

    /**
     * Both bounds are converted at construction, so later changes to the platform object are not
     * seen; toString prints the stored pair.
     */
    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 12;
        this.primary = Insets.toCompatInsets(bounds.getLowerBound());
        this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    /**
     * The flag is ignored; the argument order differs from the three-argument constructor.
     */
    public TaggedHolder(Object primary, Object secondary, int kind, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Does nothing when capture stops, so the processor keeps its sink and buffers.
     */
    @Override
    public void onCapturerStopped() {
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        // The input frame is retained for the whole call, and each exit path releases it exactly
        // once. It stays valid even after a processor has replaced it with a new frame.
        videoFrame.retain();
        // Processors run in list order, each taking the previous one's output frame.
        // backgroundMode comes from the static BackgroundProcessor.mode, so one setting applies to every processor.
        Iterator iterator = ((List) this.secondary).iterator();
        VideoFrame current = videoFrame;
        while (iterator.hasNext()) {
            BackgroundProcessor processor = (BackgroundProcessor) iterator.next();
            processor.getClass();
            BackgroundMode backgroundMode = BackgroundProcessor.mode;
            // A path that reaches the end of this labelled block, rather than leaving it early,
            // sets current to null. That sends the original input frame to the sink instead.
            processing: {
                // NONE drops the stored mask and falls through to the null result, so every frame
                // passes through untouched.
                if (backgroundMode == BackgroundMode.NONE) {
                    processor.mask = null;
                } else {
                    // A frame whose buffer cannot be converted to I420 is passed through
                    // untouched.
                    VideoFrame.I420Buffer frameBuffer = current.getBuffer().toI420();
                    if (frameBuffer != null) {
                        noMask: {
                            try {
                                int width = frameBuffer.getWidth();
                                int height = frameBuffer.getHeight();
                                int length = processor.argbPixels.length;
                                int size = width * height;
                                // The ARGB array is reused while the frame size stays the same. A
                                // 640x480 frame needs 307200 ints, and only a size change
                                // reallocates.
                                if (length != size) {
                                    processor.argbPixels = new int[size];
                                }
                                BackgroundProcessor.i420ToArgb(frameBuffer, width, height, processor.argbPixels);
                                Bitmap createBitmap = Bitmap.createBitmap(processor.argbPixels, width, height, Bitmap.Config.ARGB_8888);
                                createBitmap.getClass();
                                // The pixels are rotated upright before segmentation. For 90 or
                                // 270 degrees, width and height swap, which is why width2 and
                                // height2 are read from the rotated bitmap.
                                if (current.getRotation() != 0) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(current.getRotation());
                                    createBitmap = Bitmap.createBitmap(createBitmap, 0, 0, width, height, matrix, false);
                                    createBitmap.getClass();
                                }
                                int width2 = createBitmap.getWidth();
                                int height2 = createBitmap.getHeight();
                                int pixelCount = width2 * height2;
                                if (processor.uprightPixels.length != pixelCount) {
                                    processor.uprightPixels = new int[pixelCount];
                                }
                                createBitmap.getPixels(processor.uprightPixels, 0, width2, 0, 0, width2, height2);
                                // The incremented count decides below whether the stored mask is
                                // reused on this frame.
                                long frameCount = processor.frameCount += 1L;
                                float[] mask = processor.mask;
                                // The mask is recomputed on size changes and on every other frame.
                                if (mask == null || processor.maskWidth != width2 || processor.maskHeight != height2 || frameCount % 2L == 0L) {
                                    mask = processor.segment(createBitmap);
                                }
                                if (mask == null) {
                                    // A failed segmentation releases the I420 buffer and ends with
                                    // the null result, so the unprocessed frame goes out.
                                    break noMask;
                                }
                                int[] background;
                                if (backgroundMode == BackgroundMode.BLUR) {
                                    int blurWidth = createBitmap.getWidth();
                                    int blurHeight = createBitmap.getHeight();
                                    // The blur comes from scaling down by 16 and back up. For
                                    // 1280x720 that is 80x45 and back; Math.max(1, ...) keeps
                                    // frames narrower than 16 pixels at size 1 or more.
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
                                    // Image mode takes background pixels already scaled to the
                                    // upright frame size, so they line up index for index with the
                                    // foreground.
                                    background = BackgroundImage.scaledPixels(width2, height2);
                                }
                                int[] pixels = processor.uprightPixels;
                                // Blend the foreground over the background, weighted by the mask.
                                for (int index = 0; index < pixelCount; index++) {
                                    // Maps the mask score to foreground weight: 0.25 or less gives
                                    // 0 (pure background), 0.75 or more gives 1, and 0.5 gives
                                    // 0.5.
                                    float alpha = MathUtils.clamp((mask[index] - 0.25F) / 0.5F, 0.0F, 1.0F);
                                    // Pixels that are almost fully foreground keep their original
                                    // colour and skip the blend.
                                    if (!(alpha >= 0.999F)) {
                                        int foreground = pixels[index];
                                        int backgroundPixel = background[index];
                                        float inverse = 1.0F - alpha;
                                        // Red, green and blue are blended separately, and alpha is
                                        // forced to 0xff. With red 200 in front, 100 behind and
                                        // alpha 0.5, the result's red is 150.
                                        pixels[index] = (int) ((backgroundPixel >> 8 & 0xff) * inverse + (foreground >> 8 & 0xff) * alpha) << 8
                                                | (0xff000000 | (int) ((backgroundPixel >> 16 & 0xff) * inverse + (foreground >> 16 & 0xff) * alpha) << 16)
                                                | (int) ((backgroundPixel & 0xff) * inverse + (foreground & 0xff) * alpha);
                                    }
                                }
                                // 4 bytes per ARGB_8888 pixel. The direct buffer is kept on the
                                // processor and reallocated only when that byte count changes.
                                int byteCount = pixelCount * 4;
                                ByteBuffer byteBuffer = processor.abgrBuffer;
                                if (byteBuffer == null || byteBuffer.capacity() != byteCount) {
                                    byteBuffer = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder());
                                    processor.abgrBuffer = byteBuffer;
                                }
                                byteBuffer.getClass();
                                ((Buffer) byteBuffer).clear();
                                Bitmap createBitmap2 = Bitmap.createBitmap(processor.uprightPixels, width2, height2, Bitmap.Config.ARGB_8888);
                                createBitmap2.getClass();
                                // The blended pixels go into the buffer through a fresh bitmap and
                                // are then converted to I420, with a row stride of width2 * 4.
                                createBitmap2.copyPixelsToBuffer(byteBuffer);
                                ((Buffer) byteBuffer).rewind();
                                JavaI420Buffer javaI420Buffer = JavaI420Buffer.allocate(width2, height2);
                                YuvHelper.ABGRToI420(byteBuffer, width2 * 4, javaI420Buffer.getDataY(), javaI420Buffer.getStrideY(),
                                        javaI420Buffer.getDataU(), javaI420Buffer.getStrideU(), javaI420Buffer.getDataV(),
                                        javaI420Buffer.getStrideV(), width2, height2);
                                createBitmap.recycle();
                                createBitmap2.recycle();
                                // Rotation is 0 because the pixels are already upright. The
                                // timestamp is copied so the new frame keeps its timing.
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
            // One failing processor stops the chain, and the sink receives the original input
            // rather than the output of earlier processors.
            if (current == null) {
                ((VideoSink) this.primary).onFrame(videoFrame);
                videoFrame.release();
                return;
            }
        }
        ((VideoSink) this.primary).onFrame(current);
        current.release();
        videoFrame.release();
    }

    @Override
    public void onCapturerStarted(boolean success) {
    }

    @Override
    public void setSink(VideoSink videoSink) {
        // Stores the sink used by onFrameCaptured; the kind 6 constructor leaves primary empty
        // until this runs.
        this.primary = videoSink;
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Slot contents follow kind: 8 for the layout-record methods, 11 for parse, 14 for
        // notifyStatus, 17 for toString, and any other kind for getOrAssignId.
        switch (kind) {
            case 8:
                this.primary = new SimpleArrayMap(0);
                this.secondary = new LongSparseArray();
                return;
            case 11:
                this.primary = new ParsableByteArray();
                this.secondary = new WebvttCssParser();
                return;
            case 14:
                this.primary = Collections.synchronizedMap(new WeakHashMap<>());
                this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            case 15:
                this.primary = new SparseIntArray();
                this.secondary = GoogleApiAvailability.INSTANCE;
                return;
            case 17:
                ValueHolder helper = new ValueHolder();
                this.secondary = helper;
                // Both slots hold the same ValueHolder. toString starts from its next entry, so
                // this first holder prints no name or value of its own.
                this.primary = helper;
                return;
            default:
                this.primary = new ConcurrentHashMap<>();
                // The counter starts at 0, so getOrAssignId gives out 0, 1, 2 and so on in the
                // order keys first appear.
                this.secondary = new AtomicInteger(0);
                return;
        }
    }

    public TaggedHolder(Executor executor) {
        this.kind = 1;
        // Rejects a null executor at construction rather than at first use; the deque starts
        // empty.
        executor.getClass();
        this.primary = executor;
        this.secondary = new ArrayDeque<>();
    }

    public boolean isViewWithinBoundFlags(View view) {
        // This method and findOneViewWithinBoundFlags overwrite the same BoundFlags, so their calls
        // must not overlap.
        BoundFlags boundFlags = (BoundFlags) this.secondary;
        ViewBoundsCheckCallback callback = (ViewBoundsCheckCallback) this.primary;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        int childStart = callback.getChildStart(view);
        int childEnd = callback.getChildEnd(view);
        boundFlags.rvStart = parentStart;
        boundFlags.rvEnd = parentEnd;
        boundFlags.childStart = childStart;
        boundFlags.childEnd = childEnd;
        // A fixed flag set; boundsMatch compares the child's positions with the parent's under
        // these flags.
        boundFlags.flags = 24579;
        return boundFlags.boundsMatch();
    }

    /**
     * The marker byte only tells this constructor apart from the kind 18 one, which takes the same
     * options type; it runs its own static hook.
     */
    public TaggedHolder(ValueHolder options, byte marker) {
        this.kind = 20;
        this.secondary = new ClientState();
        this.primary = options;
        Kind20SetupHook.run();
    }

    /**
     * primary computes its value on first use. secondary is a function obtained from storage and
     * reached through getErasedUpperBound.
     */
    public TaggedHolder(ErasureProjectionComputer projectionComputer) {
        this.kind = 5;
        // Results computed through the memoized function are held by this storage manager, and the
        // label names it.
        LockBasedStorageManager storage = new LockBasedStorageManager("Type parameter upper bound erasure results");
        ErroneousErasedBoundInitializer initializer = new ErroneousErasedBoundInitializer(2, this);
        this.primary = new SynchronizedLazyImpl(initializer);
        this.secondary = storage.createMemoizedFunction(new ErasedUpperBoundComputation(0, this));
    }

    /**
     * Synchronizing on the holder keeps concurrent calls from creating two wake locks or mixing an
     * acquire with a release.
     */
    public static void updateWakeLock(TaggedHolder holder, boolean enabled, boolean stayAwake) {
        synchronized (holder) {
            if (enabled && ((PowerManager.WakeLock) holder.secondary) == null) {
                // 0 is the granted result. Without the permission, the method returns and creates
                // no lock.
                if (((Context) holder.primary).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    Logger.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
                PowerManager systemService = (PowerManager) ((Context) holder.primary).getSystemService("power");
                if (systemService == null) {
                    Logger.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                    return;
                } else {
                    // Reference counting is turned off, so one release undoes any number of
                    // earlier acquire calls.
                    PowerManager.WakeLock newWakeLock = systemService.newWakeLock(1, "ExoPlayer:WakeLockManager");
                    holder.secondary = newWakeLock;
                    newWakeLock.setReferenceCounted(false);
                }
            }
            // Still null here when enabled is false and no lock was ever made; then there is
            // nothing to release.
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.secondary;
            if (wakeLock == null) {
                return;
            }
            // The lock is held only while both flags are true; any other combination releases it.
            // The lock object stays in secondary for reuse.
            if (enabled && stayAwake) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    /**
     * Exactly one slot ends up non-null, chosen by the binder's interface descriptor. An unknown
     * descriptor is logged and fails construction with RemoteException.
     */
    public TaggedHolder(IBinder iBinder) throws RemoteException {
        this.kind = 21;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new MessengerCompat(iBinder);
            this.primary = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
    }

    /**
     * flags starts at 0. Both bounds searches overwrite every field before each check.
     */
    public TaggedHolder(ViewBoundsCheckCallback callback) {
        this.kind = 7;
        this.primary = callback;
        BoundFlags boundFlags = new BoundFlags();
        boundFlags.flags = 0;
        this.secondary = boundFlags;
    }

    /**
     * The setters are looked up once per manager class at construction; setProperty then reads
     * them from secondary.
     */
    public TaggedHolder(ViewManager viewManager) {
        this.kind = 9;
        this.primary = viewManager;
        this.secondary = ViewManagersPropertyCache.getNativePropSettersForViewManagerType(viewManager.getClass());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 12:
                // Prints the lower and upper insets stored by the kind 12 constructor.
                return "Bounds{lower=" + this.primary + " upper=" + this.secondary + "}";
            case 17: {
                StringBuilder sb = new StringBuilder(32);
                sb.append("SelfieSegmenterOptions{");
                // Starts after the head holder, which acts only as a list anchor. A kind 17
                // instance with no entries prints "SelfieSegmenterOptions{}".
                ValueHolder entry = (ValueHolder) ((ValueHolder) this.primary).next;
                String separator = "";
                while (entry != null) {
                    Object value = entry.value;
                    sb.append(separator);
                    String name = (String) entry.name;
                    if (name != null) {
                        sb.append(name);
                        sb.append('=');
                    }
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping the array in an Object[] lets deepToString handle primitive and
                        // nested arrays; dropping the outer brackets turns "[[1, 2]]" into "[1,
                        // 2]".
                        String deepToString = Arrays.deepToString(new Object[]{value});
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    entry = (ValueHolder) entry.next;
                    separator = ", ";
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void onComplete(Task task) {
        ((Map) ((TaggedHolder) this.secondary).secondary).remove((TaskCompletionSource) this.primary);
    }

    @Override
    public void onFailure(Throwable th) {
        // Any failure of the surface-release future is turned into an unchecked
        // IllegalStateException.
        throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
    }

    /**
     * Hands out one callback and clears its flag: 4 returns preInfo and 8 returns postInfo.
     * Returns null when there is no record or the flag is not set.
     */
    public ItemHolderInfo popFromLayoutStep(ViewHolder viewHolder, int callbackType) {
        SimpleArrayMap records = (SimpleArrayMap) this.primary;
        // A negative index means the holder has no record.
        int index = records.indexOfKey(viewHolder);
        if (index < 0) {
            return null;
        }
        InfoRecord record = (InfoRecord) records.valueAt(index);
        if (record == null || (record.flags & callbackType) == 0) {
            return null;
        }
        // The flag is cleared before the pool check below, so taking the last of the two callbacks
        // frees the record in the same call.
        int flags = record.flags & (~callbackType);
        record.flags = flags;
        ItemHolderInfo takenCallback;
        if (callbackType == 4) {
            takenCallback = record.preInfo;
        } else if (callbackType == 8) {
            takenCallback = record.postInfo;
        } else {
            Errors.fail("Must provide flag PRE or POST");
            return null;
        }
        // 12 is 4 | 8. Once neither bit is left, the record is removed even if other bits remain,
        // cleared so the pool keeps no references, and returned to InfoRecord.pool. With flags =
        // 13, taking 4 leaves 9, and taking 8 then leaves 1, which removes the record.
        if ((flags & 12) == 0) {
            records.removeAt(index);
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.pool.release(record);
        }
        return takenCallback;
    }

    public void removeFromDisappearedInLayout(ViewHolder viewHolder) {
        // A holder with no record is ignored.
        InfoRecord record = (InfoRecord) ((SimpleArrayMap) this.primary).get(viewHolder);
        if (record == null) {
            return;
        }
        // Only bit 1 is cleared; the record stays in the map even if its flags become 0.
        record.flags = record.flags & (~1);
    }

    /**
     * A non-null replacement of attributes.defaultType from TypeUtilsKt.replaceArgumentsWithStarProjections wins. Otherwise the value of primary,
     * computed on first use, is returned.
     */
    public UnwrappedType getDefaultType(ErasureTypeAttributes attributes) {
        SimpleType defaultType = attributes.defaultType;
        if (defaultType != null) {
            UnwrappedType replaced = TypeUtilsKt.replaceArgumentsWithStarProjections(defaultType);
            if (replaced != null) {
                return replaced;
            }
        }
        return (ErrorType) ((SynchronizedLazyImpl) this.primary).getValue();
    }

    public KotlinType getErasedUpperBound(TypeParameterDescriptor parameter, ErasureTypeAttributes attributes) {
        parameter.getClass();
        attributes.getClass();
        // Each request goes through the memoized function built in the constructor, keyed by a new
        // DataToEraseUpperBound that wraps the parameter and its attributes.
        return (KotlinType) ((MapBasedMemoizedFunction) this.secondary).invoke(new DataToEraseUpperBound(parameter, attributes));
    }

    public int getOrAssignId(String key) {
        ConcurrentHashMap ids = (ConcurrentHashMap) this.primary;
        ids.getClass();
        // The lock-free read is enough for keys that already have an id.
        Integer id = (Integer) ids.get(key);
        if (id != null) {
            return id.intValue();
        }
        // The key is checked again under the lock, so two threads that ask for the same new key
        // get the same id and the counter does not skip a number.
        synchronized (ids) {
            Integer existing = (Integer) ids.get(key);
            if (existing != null) {
                return existing.intValue();
            }
            int newId = ((AtomicInteger) this.secondary).getAndIncrement();
            // For example, "a" gets 0, "b" gets 1, and "a" again returns 0 from the lookup without
            // touching the counter.
            ids.putIfAbsent(key, Integer.valueOf(newId));
            return newId;
        }
    }

    /**
     * For a class bound, a type argument is kept only when its parameter is not in attributes.visitedTypeParameters
     * and projection.get accepts its type; the rest become StarProjectionImpl(parameter). A flexible type treats
     * its lower and upper parts this way separately and then recombines them.
     */
    public SetBuilder collectBounds(TypeSubstitutor erasure, List list, ErasureTypeAttributes attributes) {
        TypeConstructorSubstitution projection = erasure.substitution;
        SetBuilder result = new SetBuilder();
        Iterator iterator = list.iterator();
        // Only the first bound in list is examined; an empty list leads straight to the empty
        // result.
        if (iterator.hasNext()) {
            KotlinType bound = (KotlinType) iterator.next();
            ClassifierDescriptor descriptor = bound.getConstructor().getDeclarationDescriptor();
            if (descriptor instanceof ClassDescriptor) {
                Set visited = attributes.visitedTypeParameters;
                UnwrappedType unwrapped = bound.unwrap();
                UnwrappedType replaced;
                if (unwrapped instanceof FlexibleType) {
                    FlexibleType flexible = (FlexibleType) unwrapped;
                    SimpleType lower = flexible.lowerBound;
                    if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters = lower.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtil.sizeOrDefault(parameters, 10));
                        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                            List boundArguments = bound.getArguments();
                            // An argument that is missing for the parameter's index is null, so it
                            // becomes a star projection.
                            TypeProjection argument = (TypeProjection) CollectionsKt.getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            boolean keep = false;
                            if (argument != null && !isVisited) {
                                KotlinType argumentType = argument.getType();
                                argumentType.getClass();
                                keep = projection.get(argumentType) != null;
                            }
                            if (!keep) {
                                argument = new StarProjectionImpl(parameter);
                            }
                            arguments.add(argument);
                        }
                        // The rebuilt argument list replaces the lower bound's arguments; the
                        // upper bound is handled the same way below.
                        lower = TypeSubstitutionKt.replace(lower, arguments, null, 2);
                    }
                    SimpleType upper = flexible.upperBound;
                    if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters = upper.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtil.sizeOrDefault(parameters, 10));
                        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                            List boundArguments = bound.getArguments();
                            TypeProjection argument = (TypeProjection) CollectionsKt.getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            boolean keep = false;
                            if (argument != null && !isVisited) {
                                KotlinType argumentType = argument.getType();
                                argumentType.getClass();
                                keep = projection.get(argumentType) != null;
                            }
                            if (!keep) {
                                argument = new StarProjectionImpl(parameter);
                            }
                            arguments.add(argument);
                        }
                        upper = TypeSubstitutionKt.replace(upper, arguments, null, 2);
                    }
                    // Lower and upper are recombined into a flexible type, so both halves carry
                    // the same kept or starred arguments.
                    replaced = KotlinTypeFactory.flexibleType(lower, upper);
                } else if (!(unwrapped instanceof SimpleType)) {
                    Unreachable.fail();
                    return null;
                } else {
                    SimpleType simple = (SimpleType) unwrapped;
                    if (!simple.getConstructor().getParameters().isEmpty() && simple.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters = simple.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionUtil.sizeOrDefault(parameters, 10));
                        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                            List boundArguments = bound.getArguments();
                            TypeProjection argument = (TypeProjection) CollectionsKt.getOrNull(parameter.getIndex(), boundArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            boolean keep = false;
                            if (argument != null && !isVisited) {
                                KotlinType argumentType = argument.getType();
                                argumentType.getClass();
                                keep = projection.get(argumentType) != null;
                            }
                            if (!keep) {
                                argument = new StarProjectionImpl(parameter);
                            }
                            arguments.add(argument);
                        }
                        replaced = TypeSubstitutionKt.replace(simple, arguments, null, 2);
                    } else {
                        replaced = simple;
                    }
                }
                // inheritEnhancement keeps any enhancement of the original type on the rebuilt
                // one, and the result is substituted in the OUT position before it is added.
                result.add(erasure.substitute(TypeWithEnhancementKt.inheritEnhancement(replaced, unwrapped), Variance.OUT_VARIANCE));
            } else if (descriptor instanceof TypeParameterDescriptor) {
                Set visited = attributes.visitedTypeParameters;
                // A type parameter already being visited gets the default type instead of
                // recursing, which stops cycles between parameters that bound each other.
                if (visited != null && visited.contains(descriptor)) {
                    result.add(this.getDefaultType(attributes));
                } else {
                    List upperBounds = ((TypeParameterDescriptor) descriptor).getUpperBounds();
                    upperBounds.getClass();
                    // Otherwise the parameter's own upper bounds are handled by a recursive call
                    // with the same attributes.
                    result.addAll(this.collectBounds(erasure, upperBounds, attributes));
                }
            }
        }
        MapBuilder backing = result.backing;
        // The backing map is built before its size is read. An empty set is then swapped for the
        // shared SetBuilder.EMPTY.
        backing.build();
        if (backing.size > 0) {
            return result;
        }
        // An empty result returns the shared SetBuilder.EMPTY.
        return SetBuilder.EMPTY;
    }

    /**
     * Takes a record from InfoRecord.obtain() when the holder has none, then stores the callback
     * in postInfo and sets bit 8, which popFromLayoutStep(..., 8) reads.
     */
    public void addToPostLayout(ViewHolder viewHolder, ItemHolderInfo postCallback) {
        SimpleArrayMap records = (SimpleArrayMap) this.primary;
        InfoRecord record = (InfoRecord) records.get(viewHolder);
        if (record == null) {
            record = InfoRecord.obtain();
            records.put(viewHolder, record);
        }
        record.postInfo = postCallback;
        record.flags |= 8;
    }

    /**
     * Walks from fromIndex towards toIndex, leaving toIndex itself out, in either direction. It
     * returns null at once when the two are equal.
     */
    public View findOneViewWithinBoundFlags(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        BoundFlags boundFlags = (BoundFlags) this.secondary;
        ViewBoundsCheckCallback callback = (ViewBoundsCheckCallback) this.primary;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        View acceptable = null;
        int step = toIndex > fromIndex ? 1 : -1;
        while (fromIndex != toIndex) {
            View child = callback.getChildAt(fromIndex);
            int childStart = callback.getChildStart(child);
            int childEnd = callback.getChildEnd(child);
            boundFlags.rvStart = parentStart;
            boundFlags.rvEnd = parentEnd;
            boundFlags.childStart = childStart;
            boundFlags.childEnd = childEnd;
            // The first child matching preferredFlags is returned at once; a zero flag set skips
            // this check.
            if (preferredFlags != 0) {
                boundFlags.flags = preferredFlags;
                if (boundFlags.boundsMatch()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.flags = acceptableFlags;
                if (boundFlags.boundsMatch()) {
                    // Later acceptable children overwrite earlier ones. From 0 to 3, with only
                    // children 0 and 2 acceptable, child 2 is returned.
                    acceptable = child;
                }
            }
            fromIndex += step;
        }
        return acceptable;
    }

    @Override
    public void onSuccess(Object result) {
        // Preconditions.checkState receives the condition that the result's resultCode is not 3. The
        // SurfaceTexture is then released and the implementation's detachedSurfaceTexture is cleared.
        Preconditions.checkState("Unexpected result from SurfaceRequest. Surface was provided twice.", ((AutoValue_SurfaceRequest_Result) result).resultCode != 3);
        Tracer.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
        ((SurfaceTexture) this.primary).release();
        // secondary links to the texture view's holder; clearing detachedSurfaceTexture drops its
        // reference to the texture just released.
        TextureViewHolder implementation = ((ReleasedSurfaceLink) this.secondary).textureViewHolder;
        if (implementation.detachedSurfaceTexture != null) {
            implementation.detachedSurfaceTexture = null;
        }
    }

    public void removeViewHolder(ViewHolder viewHolder) {
        LongSparseArray holders = (LongSparseArray) this.secondary;
        // Scans from the last index down, so only the highest matching slot gets the
        // LongSparseArrayKt.DELETED sentinel. garbage is set only when a slot actually changes.
        int index = holders.size() - 1;
        while (index >= 0) {
            if (viewHolder != holders.valueAt(index)) {
                index--;
                continue;
            }
            // The slot keeps its key. The sentinel and the garbage flag let the array compact
            // itself later instead of shifting entries now.
            Object[] values = holders.values;
            Object value = values[index];
            Object deleted = LongSparseArrayKt.DELETED;
            if (value != deleted) {
                values[index] = deleted;
                holders.garbage = true;
            }
            break;
        }
        // The record is cleared before going back to InfoRecord.pool.
        InfoRecord record = (InfoRecord) ((SimpleArrayMap) this.primary).remove(viewHolder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.pool.release(record);
        }
    }

    public void notifyStatus(boolean all, Status status) {
        HashMap pendingResults;
        // Each map is copied under its own lock, and the loops below run on the copies. Completing
        // sources therefore holds no lock, and changes to the maps during the loops have no
        // effect.
        synchronized ((Map) this.primary) {
            pendingResults = new HashMap<>((Map) this.primary);
        }
        HashMap completionSources;
        synchronized ((Map) this.secondary) {
            completionSources = new HashMap<>((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            // When all is false, only entries whose value is true pass; when all is true, every
            // entry passes.
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            entry.getKey().getClass();
            Unreachable.fail();
            return;
        }
        // Completes every entry with an ApiException carrying status, or only the entries marked true
        // when all is false.
        for (Map.Entry entry : (Set<Map.Entry>) completionSources.entrySet()) {
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
        }
    }
}
