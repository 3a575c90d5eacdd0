package unnamed;

import java.util.regex.Pattern;

/** Tokens of the CSS in WebVTT STYLE blocks; scratchArray and stringBuilder are the parser's input and scratch buffer. */
public final class WebvttCssParser {
    /** The [voice="name"] part of a selector. */
    public static final Pattern VOICE_NAME_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /** A font size: number, then px, em or %. */
    public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final ParsableByteArray scratchArray = new ParsableByteArray();
    public final StringBuilder stringBuilder = new StringBuilder();

    /** Skips white space and comments. */
    public static void skipWhitespaceAndComments(ParsableByteArray input) {
        while (input.bytesLeft() > 0) {
            char ch = (char) input.data[input.position];
            if (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n' || ch == '\f') {
                input.position++;
            } else if (ch == '/' && input.bytesLeft() >= 2 && input.data[input.position + 1] == '*') {
                int end = input.position + 2;
                while (end + 1 < input.limit && !(input.data[end] == '*' && input.data[end + 1] == '/')) {
                    end++;
                }
                input.setPosition(Math.min(end + 2, input.limit));
            } else {
                return;
            }
        }
    }

    /** The identifier at the position (letters, digits, '#', '-', '.', '_'), possibly empty. */
    public static String parseIdentifier(ParsableByteArray input, StringBuilder builder) {
        builder.setLength(0);
        while (input.bytesLeft() > 0) {
            char ch = (char) input.data[input.position];
            if (!(Character.isLetterOrDigit(ch) || ch == '#' || ch == '-' || ch == '.' || ch == '_')) {
                break;
            }
            builder.append(ch);
            input.position++;
        }
        return builder.toString();
    }

    /** The next identifier, or else the next single character; null at the end. */
    public static String parseNextToken(ParsableByteArray input, StringBuilder builder) {
        skipWhitespaceAndComments(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String id = parseIdentifier(input, builder);
        return id.isEmpty() ? String.valueOf((char) input.readUnsignedByte()) : id;
    }
}
