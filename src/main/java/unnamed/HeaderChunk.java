package unnamed;

/** IHDR: size, bit depth, colour type, compression, filter and interlace. */
public final class HeaderChunk extends PngChunk {
    public static final int FOURCC = 0x49484452; // "IHDR"
}
