package unnamed;

/**
 * Index and prefix helpers over strings.
 */
public final class StringIndex {
    private StringIndex() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The first index of needle in s at or after start, or -1. The mask is unused. */
    public static int indexOf(CharSequence s, String needle, int start, boolean ignoreCase, int mask) {
        String text = s.toString();
        for (int i = Math.max(start, 0); i + needle.length() <= text.length(); i++) {
            if (text.regionMatches(ignoreCase, i, needle, 0, needle.length())) {
                return i;
            }
        }
        return -1;
    }

    public static String removePrefix(String s, String prefix) {
        return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
    }
}
