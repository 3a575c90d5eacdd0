package unnamed;

/** Reads bits, most significant first, from the first limit bytes of data. */
public final class ParsableBitArray {
    public byte[] data;
    private final int limit;
    private int position;

    public ParsableBitArray(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }

    /** Moves to a position counted in bits. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBits(int count) {
        position += count;
        if (position > limit * 8) {
            throw new IllegalStateException("Read past the limit");
        }
    }

    public int readBits(int count) {
        int value = 0;
        for (int n = 0; n < count; n++) {
            value = (value << 1) | ((data[position / 8] >> (7 - position % 8)) & 1);
            skipBits(1);
        }
        return value;
    }
}
