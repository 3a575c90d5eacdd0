package unnamed;

/** The projection computer a type-parameter eraser (TaggedHolder kind 5) is made with; this model's eraser does not call it. */
public class ErasureProjectionComputer {
    /** The library's one-time set-up hook run by the kind 18 holder; this program registers nothing there. */
    public static void runSetUpHook() {
    }
}
