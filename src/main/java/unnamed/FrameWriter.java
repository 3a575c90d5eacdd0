package unnamed;

import java.nio.ByteBuffer;

/** Builds a frame's encoded bytes in a reusable big-endian buffer. */
public class FrameWriter {
    public ByteBuffer buffer;

    /** Starts over with room for size bytes, keeping the old array when it is large enough. */
    public void allocate(int size) {
        if (buffer == null || buffer.capacity() < size) {
            buffer = ByteBuffer.allocate(size);
        } else {
            buffer.clear();
        }
    }

    public void putInt(int value) {
        buffer.putInt(value);
    }
}
