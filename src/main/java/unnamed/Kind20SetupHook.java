package unnamed;

public final class Kind20SetupHook {
    /** The library's one-time set-up hook run by the kind 20 holder; this program registers nothing there. */
    public static void run() {
    }
}
