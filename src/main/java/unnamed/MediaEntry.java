package unnamed;

/** A media item of a session's playlist. */
public final class MediaEntry {
    public String mediaId = "";
    public ItemMetadata metadata = new ItemMetadata();
    public RequestMetadata requestMetadata = new RequestMetadata();
}
