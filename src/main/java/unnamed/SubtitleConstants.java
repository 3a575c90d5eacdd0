package unnamed;

/** Text constants of the subtitle code. */
public final class SubtitleConstants {
    /** The separator (a regex) between a CSS selector's tag and its classes. */
    public static final String a = "\\.";

    private SubtitleConstants() {
    }
}
