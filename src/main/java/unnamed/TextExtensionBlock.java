package unnamed;

import java.util.List;

/** Extension 0x01 (plain text, type 1) or 0xFE (comment, type 0) with its data sub-blocks. */
public final class TextExtensionBlock extends GifBlock {
    public final int type;
    public List subBlocks;

    public TextExtensionBlock(int type) {
        this.type = type;
    }
}
