package unnamed;

/** An item's artwork bitmap, loaded asynchronously. */
public class ImageFuture extends BaseFuture {
}
