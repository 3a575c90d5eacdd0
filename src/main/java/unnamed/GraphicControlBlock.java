package unnamed;

/** Extension 0xF9: the next image's disposal, delay and transparency. */
public final class GraphicControlBlock extends GifBlock {
}
