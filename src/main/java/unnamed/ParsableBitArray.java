package unnamed;

/** Reads bits, most significant first, from the first limit bytes of b. */
public final class ParsableBitArray {
    public byte[] b;
    private final int limit;
    private int position;

    public ParsableBitArray(int limit, byte[] data) {
        this.limit = limit;
        this.b = data;
    }

    /** Moves to a position counted in bits. */
    public void q(int position) {
        this.position = position;
    }

    public void t(int count) {
        position += count;
        if (position > limit * 8) {
            throw new IllegalStateException("Read past the limit");
        }
    }

    public int i(int count) {
        int value = 0;
        for (int n = 0; n < count; n++) {
            value = (value << 1) | ((b[position / 8] >> (7 - position % 8)) & 1);
            t(1);
        }
        return value;
    }
}
