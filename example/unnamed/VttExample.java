/*
 * Reads a file whole, hands the bytes to the TaggedHolder parser and prints each cue it emits.
 * Each cue prints as its time range, any id and any font colors, then its text and a blank line.
 */
package unnamed;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Decodes the WebVTT file named on the command line (TaggedHolder kind 11) and prints its cues. */
public final class VttExample {
    public static void main(String[] args) throws Exception {
        byte[] data = Files.readAllBytes(Paths.get(args[0]));
        // The callback runs once per parsed cue with the cue object.
        new TaggedHolder(11).parse(data, 0, data.length, new OutputOptions(0), value -> {
            WebvttCueInfo cue = (WebvttCueInfo) value;
            StringBuilder line = new StringBuilder(time(cue.startTimeUs) + " --> " + time(cue.endTimeUs));
            if (cue.id != null) {
                line.append("  #").append(cue.id);
            }
            for (Object o : cue.styles) {
                WebvttCssStyle style = (WebvttCssStyle) o;
                if (style.hasFontColor) {
                    // The color is printed as eight hex digits.
                    line.append(String.format("  color=#%08X", style.fontColor));
                }
            }
            System.out.println(line + "\n" + cue.text + "\n");
        });
    }

    private static String time(long us) {
        long ms = us / 1000;
        // Microseconds are cut to milliseconds first; for example, 3723004000 us becomes 3723004
        // ms, printed as 01:02:03.004.
        return String.format("%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
