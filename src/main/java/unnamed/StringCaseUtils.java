/*
 * ASCII-only case helpers that leave every non-ASCII character unchanged.
 */
package unnamed;

public abstract class StringCaseUtils {
    public static final String capitalize(String str) {
        if (str.length() == 0) {
            return str;
        }
        final char first = str.charAt(0);
        // '{' follows 'z', so only 'a'..'z' is capitalized; e.g. "abc" becomes "Abc", while "éa"
        // and "" come back unchanged.
        if ('a' <= first && first < '{') {
            str = new StringBuilder(str.length()).append(Character.toUpperCase(first)).append(str, 1, str.length()).toString();
        }
        return str;
    }

    /**
     * True only for ASCII 'A'..'Z'; '[' follows 'Z'. Throws when index is outside the string.
     */
    public static final boolean isUpperCaseAt(int index, String s) {
        final char c = s.charAt(index);
        return 'A' <= c && c < '[';
    }

    public static final String toLowerAscii(String str) {
        final StringBuilder sb = new StringBuilder(str.length());
        for (int length = str.length(), i = 0; i < length; ++i) {
            char c;
            // Only 'A'..'Z' is lowered; e.g. "ÀB" becomes "Àb".
            if ('A' <= (c = str.charAt(i)) && c < '[') {
                c = Character.toLowerCase(c);
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
