package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/** WebVTT header check and timestamps. */
public final class WebvttParserUtil {
    private static final Pattern HEADER = Pattern.compile("^\uFEFF?WEBVTT([ \t].*)?$");

    private WebvttParserUtil() {
    }

    /** Reads the first line; throws unless it is a WebVTT header (a byte order mark may lead). */
    public static void validateWebvttHeaderLine(ParsableByteArray input) throws ParserException {
        String line = input.readLine(StandardCharsets.UTF_8);
        if (line == null || !HEADER.matcher(line).matches()) {
            throw new ParserException("Expected WEBVTT. Got " + line);
        }
    }

    /** [hh:]mm:ss.ttt in microseconds. */
    public static long parseTimestampUs(String timestamp) {
        String[] parts = timestamp.split("\\.", 2);
        long value = 0;
        for (String part : parts[0].split(":")) {
            value = value * 60 + Long.parseLong(part);
        }
        value *= 1000;
        if (parts.length == 2) {
            value += Long.parseLong(parts[1]);
        }
        return value * 1000;
    }
}
