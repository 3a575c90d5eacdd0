package unnamed;

/** Text constants of the subtitle code. */
public final class ap7 {
    /** The separator (a regex) between a CSS selector's tag and its classes. */
    public static final String a = "\\.";

    private ap7() {
    }
}
