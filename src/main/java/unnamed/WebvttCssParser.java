package unnamed;

import java.util.regex.Pattern;

/** Tokens of the CSS in WebVTT STYLE blocks; a and b are the parser's input and scratch buffer. */
public final class WebvttCssParser {
    /** The [voice="name"] part of a selector. */
    public static final Pattern c = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /** A font size: number, then px, em or %. */
    public static final Pattern d = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final ParsableByteArray a = new ParsableByteArray();
    public final StringBuilder b = new StringBuilder();

    /** Skips white space and comments. */
    public static void c(ParsableByteArray input) {
        while (input.a() > 0) {
            char ch = (char) input.a[input.b];
            if (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n' || ch == '\f') {
                input.b++;
            } else if (ch == '/' && input.a() >= 2 && input.a[input.b + 1] == '*') {
                int end = input.b + 2;
                while (end + 1 < input.c && !(input.a[end] == '*' && input.a[end + 1] == '/')) {
                    end++;
                }
                input.N(Math.min(end + 2, input.c));
            } else {
                return;
            }
        }
    }

    /** The identifier at the position (letters, digits, '#', '-', '.', '_'), possibly empty. */
    public static String a(ParsableByteArray input, StringBuilder builder) {
        builder.setLength(0);
        while (input.a() > 0) {
            char ch = (char) input.a[input.b];
            if (!(Character.isLetterOrDigit(ch) || ch == '#' || ch == '-' || ch == '.' || ch == '_')) {
                break;
            }
            builder.append(ch);
            input.b++;
        }
        return builder.toString();
    }

    /** The next identifier, or else the next single character; null at the end. */
    public static String b(ParsableByteArray input, StringBuilder builder) {
        c(input);
        if (input.a() == 0) {
            return null;
        }
        String id = a(input, builder);
        return id.isEmpty() ? String.valueOf((char) input.A()) : id;
    }
}
