package unnamed;

/** Hands a subtitle's cues to an output. */
public final class tz9 {
    private tz9() {
    }

    public static void b(lm4 subtitle, g37 options, g51 output) {
        for (Object cue : subtitle.a) {
            if (((c28) cue).c > options.a) {
                output.a(cue);
            }
        }
    }
}
