package unnamed;

/** A video view's lookup of a stream's video track: the track, or the reason there is none. */
public class VideoResult extends BaseFuture {
}
