package unnamed;

/** IDAT: compressed image data. */
public final class ImageDataChunk extends PngChunk {
    public static final int FOURCC = 0x49444154; // "IDAT"
}
