package unnamed;

/** Hands a subtitle's cues to an output. */
public final class LegacySubtitleUtil {
    private LegacySubtitleUtil() {
    }

    public static void b(WebvttSubtitle subtitle, OutputOptions options, ResultConsumer output) {
        for (Object cue : subtitle.a) {
            if (((WebvttCueInfo) cue).c > options.a) {
                output.a(cue);
            }
        }
    }
}
