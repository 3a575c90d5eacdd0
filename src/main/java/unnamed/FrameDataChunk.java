package unnamed;

/** fdAT: a frame's image data after a 4-byte sequence number. */
public final class FrameDataChunk extends PngChunk {
}
