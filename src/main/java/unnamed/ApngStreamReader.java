package unnamed;

import java.io.IOException;

/** Reads an APNG's bytes from memory; a read past their end is an error. */
public final class ApngStreamReader {
    public final byte[] data;
    public int position;

    public ApngStreamReader(byte[] data) {
        this.data = data;
    }

    public void reset() {
        position = 0;
    }

    public void skip(long count) {
        position += (int) count;
    }

    public void read(byte[] dst, int offset, int count) throws IOException {
        if (position < 0 || position + count > data.length) {
            throw new IOException("APNG data ends before " + (position + count));
        }
        System.arraycopy(data, position, dst, offset, count);
        position += count;
    }
}
