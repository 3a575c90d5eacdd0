package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads WebVTT cues. */
public final class WebvttCueParser {
    /** A cue timing line: start, end, then optional settings. */
    public static final Pattern a = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+).*$");

    private WebvttCueParser() {
    }

    /**
     * Reads the text lines after a matched timing line, up to an empty line. Tags are dropped and
     * entities decoded. The cue keeps the styles for every cue ("::cue") and those for its id.
     * Bad timestamps give null.
     */
    public static WebvttCueInfo d(String id, Matcher timing, ParsableByteArray input, List styles) {
        long start;
        long end;
        try {
            start = WebvttParserUtil.b(timing.group(1));
            end = WebvttParserUtil.b(timing.group(2));
        } catch (NumberFormatException e) {
            Logger.warn("WebvttCueParser", "Skipping cue with bad header: " + timing.group());
            return null;
        }
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = input.n(StandardCharsets.UTF_8)) != null && !line.isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(line.trim());
        }
        String plain = text.toString().replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&nbsp;", "\u00a0").replace("&amp;", "&");
        List applied = new ArrayList<>();
        for (Object o : styles) {
            WebvttCssStyle style = (WebvttCssStyle) o;
            if ((style.a.isEmpty() || style.a.equals(id)) && style.b.isEmpty() && style.c.isEmpty() && style.d.isEmpty()) {
                applied.add(style);
            }
        }
        return new WebvttCueInfo(id, start, end, plain, applied);
    }
}
