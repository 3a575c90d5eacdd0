package unnamed;

import java.io.IOException;

/** The GIF data is not in a form the decoder reads. */
public final class GifFormatException extends IOException {
}
