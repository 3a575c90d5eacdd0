package unnamed;

import com.github.penfeizhou.animation.gif.io.GifReader;

import java.util.ArrayList;

public abstract class GifBlock implements GifDataBlock {

    /** Creates the extension block for the label byte at the reader's position. */
    public static GifBlock readBlock(GifReader gifReader) throws GifFormatException {
        // Labels compare as signed bytes, so values above 0x7F appear negative.
        switch (gifReader.peek()) {
            case -7: // 0xF9, graphic control
                return new GraphicControlBlock();
            case 1: // 0x01, plain text
                // Plain-text and comment blocks share one class and differ only in the constructor
                // argument.
                TextExtensionBlock plainTextBlock = new TextExtensionBlock(1);
                plainTextBlock.subBlocks = new ArrayList<>();
                return plainTextBlock;
            case -2: // 0xFE, comment
                TextExtensionBlock commentBlock = new TextExtensionBlock(0);
                commentBlock.subBlocks = new ArrayList<>();
                return commentBlock;
            case -1: // 0xFF, application
                ApplicationExtensionBlock applicationBlock = new ApplicationExtensionBlock();
                applicationBlock.label = -1;
                return applicationBlock;
            default:
                break;
        }
        // Any other label is rejected as a format error.
        throw new GifFormatException();
    }
}
