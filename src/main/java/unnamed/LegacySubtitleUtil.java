package unnamed;

/** Hands a subtitle's cues to an output. */
public final class LegacySubtitleUtil {
    private LegacySubtitleUtil() {
    }

    public static void toCuesWithTiming(WebvttSubtitle subtitle, OutputOptions options, ResultConsumer output) {
        for (Object cue : subtitle.cueInfos) {
            if (((WebvttCueInfo) cue).endTimeUs > options.startTimeUs) {
                output.accept(cue);
            }
        }
    }
}
