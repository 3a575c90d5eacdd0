/*
 * Drops spaces and lowers case first, then tries hex notation, then rgb()/rgba(), and hands
 * anything else to the platform colour parser, which throws on unknown names.
 */
package unnamed;

import android.graphics.Color;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** CSS colours as ARGB ints. */
public final class ColorParser {
    private static final Pattern RGB = Pattern.compile("^rgba?\\((\\d+),(\\d+),(\\d+)(?:,([\\d.]+))?\\)$");

    private ColorParser() {
    }

    /**
     * "#rgb", "#rrggbb", "#rrggbbaa", "rgb(r,g,b)", "rgba(r,g,b,a)" or a colour name. The rgba alpha
     * is 0..1 when floatAlpha, else 0..255.
     */
    public static int parseColorInternal(String value, boolean floatAlpha) {
        String s = value.replace(" ", "").toLowerCase(Locale.ROOT);
        if (s.startsWith("#")) {
            String hex = s.substring(1);
            if (hex.length() == 3) {
                // "#abc" becomes "aabbcc" by doubling each digit.
                hex = new String(new char[]{hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1), hex.charAt(2), hex.charAt(2)});
            }
            long v = Long.parseLong(hex, 16);
            if (hex.length() == 6) {
                // Six digits get full opacity: "ff0000" gives 0xFFFF0000.
                return (int) (0xFF000000L | v);
            }
            if (hex.length() == 8) {
                // Eight digits are read as RRGGBBAA, so the low byte moves to the top: "ff000080"
                // gives 0x80FF0000.
                return (int) ((v & 0xFF) << 24 | v >>> 8);
            }
            throw new IllegalArgumentException("Invalid color: " + value);
        }
        Matcher m = RGB.matcher(s);
        if (m.matches()) {
            String a = m.group(4);
            // With floatAlpha, "0.5" gives 127 (255 × 0.5, truncated); otherwise the number is
            // taken as the alpha byte itself.
            int alpha = a == null ? 255 : floatAlpha ? (int) (255 * Float.parseFloat(a)) : Integer.parseInt(a);
            return alpha << 24 | Integer.parseInt(m.group(1)) << 16 | Integer.parseInt(m.group(2)) << 8 | Integer.parseInt(m.group(3));
        }
        return Color.parseColor(s);
    }
}
