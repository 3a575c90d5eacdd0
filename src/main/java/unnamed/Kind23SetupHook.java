package unnamed;

public final class Kind23SetupHook {
    /** The library's one-time set-up hook run by the kind 23 holder; this program registers nothing there. */
    public static void run() {
    }
}
