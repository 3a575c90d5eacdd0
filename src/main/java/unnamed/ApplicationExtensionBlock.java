package unnamed;

/** Extension 0xFF: application data. */
public final class ApplicationExtensionBlock extends GifBlock {
    public byte label;
}
