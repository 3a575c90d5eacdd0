package unnamed;

public final class MetadataKeys {
    /** The metadata keys whose values describe an item, most preferred first. */
    public static final String[] DESCRIPTION_KEYS = {
            "android.media.metadata.TITLE", "android.media.metadata.ARTIST", "android.media.metadata.ALBUM",
            "android.media.metadata.ALBUM_ARTIST", "android.media.metadata.WRITER", "android.media.metadata.COMPOSER",
            "android.media.metadata.DISPLAY_SUBTITLE", "android.media.metadata.DISPLAY_DESCRIPTION"};

    private MetadataKeys() {
    }
}
