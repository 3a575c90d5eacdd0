package unnamed;

/** The media item a timeline's window plays. */
public final class MediaDescriptor {
}
