package unnamed;

/** IEND: the end of the image. */
public final class EndChunk extends PngChunk {
}
