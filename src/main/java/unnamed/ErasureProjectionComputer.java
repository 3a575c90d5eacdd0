package unnamed;

/** The owner of a type-parameter eraser (TaggedHolder kind 5). */
public class ErasureProjectionComputer {
    /** The library's one-time set-up hook run by the kind 18 holder; this program registers nothing there. */
    public static void L0() {
    }
}
