package unnamed;

/** Text constants of the subtitle code. */
public final class SubtitleConstants {
    /** The separator (a regex) between a CSS selector's tag and its classes. */
    public static final String CLASS_SEPARATOR_REGEX = "\\.";

    private SubtitleConstants() {
    }
}
