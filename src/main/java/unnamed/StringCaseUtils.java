package unnamed;

public abstract class StringCaseUtils {
    /**
     * Uppercases only an ASCII 'a'..'z' first character: "abc" becomes "Abc", while "élan" and ""
     * come back unchanged.
     */
    public static final String capitalize(String str) {
        if (str.length() == 0) {
            return str;
        }
        final char charAt = str.charAt(0);
        // '{' is the character after 'z', so the range is exactly 'a'..'z'.
        if ('a' <= charAt && charAt < '{') {
            str = new StringBuilder(str.length()).append(Character.toUpperCase(charAt)).append(str, 1, str.length()).toString();
        }
        return str;
    }

    /**
     * True only for ASCII 'A'..'Z'; '[' follows 'Z'. Throws when n is outside the string.
     */
    public static final boolean isUpperCaseAt(int n, String s) {
        final char charAt = s.charAt(n);
        return 'A' <= charAt && charAt < '[';
    }

    /**
     * Lowercases only ASCII 'A'..'Z': "ÄB" becomes "Äb".
     */
    public static final String toLowerAscii(String str) {
        final StringBuilder sb = new StringBuilder(str.length());
        for (int length = str.length(), i = 0; i < length; ++i) {
            char char1;
            if ('A' <= (char1 = str.charAt(i)) && char1 < '[') {
                char1 = Character.toLowerCase(char1);
            }
            sb.append(char1);
        }
        return sb.toString();
    }
}
