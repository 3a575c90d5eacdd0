package unnamed;

/** A block of a GIF stream. */
public interface GifDataBlock {
}
