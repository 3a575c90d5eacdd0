// Stand-in for the animation library's GIF byte reader: reads a GIF held in a ByteBuffer.
package com.github.penfeizhou.animation.gif.io;

import java.nio.ByteBuffer;

public class GifReader {
    private final ByteBuffer buffer;

    public GifReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /** The byte at the current position, left unread. */
    public byte peek() {
        return buffer.get(buffer.position());
    }
}
