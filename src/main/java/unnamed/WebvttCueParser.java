package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads WebVTT cues. */
public final class WebvttCueParser {
    /** A cue timing line: start, end, then optional settings. */
    public static final Pattern CUE_HEADER_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+).*$");

    private WebvttCueParser() {
    }

    /**
     * Reads the text lines after a matched timing line, up to an empty line. Tags are dropped and
     * entities decoded. The cue keeps the styles for every cue ("::cue") and those for its id.
     * Bad timestamps give null.
     */
    public static WebvttCueInfo parseCue(String id, Matcher timing, ParsableByteArray input, List styles) {
        long start;
        long end;
        try {
            start = WebvttParserUtil.parseTimestampUs(timing.group(1));
            end = WebvttParserUtil.parseTimestampUs(timing.group(2));
        } catch (NumberFormatException e) {
            Logger.warn("WebvttCueParser", "Skipping cue with bad header: " + timing.group());
            return null;
        }
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = input.readLine(StandardCharsets.UTF_8)) != null && !line.isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(line.trim());
        }
        String plain = text.toString().replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&nbsp;", "\u00a0").replace("&amp;", "&");
        List applied = new ArrayList<>();
        for (Object o : styles) {
            WebvttCssStyle style = (WebvttCssStyle) o;
            if ((style.targetId.isEmpty() || style.targetId.equals(id)) && style.targetTag.isEmpty() && style.targetClasses.isEmpty() && style.targetVoice.isEmpty()) {
                applied.add(style);
            }
        }
        return new WebvttCueInfo(id, start, end, plain, applied);
    }
}
