package unnamed;

/** Reads bits, most significant first, from the first limit bytes of b. */
public final class ns0 {
    public byte[] b;
    private final int limit;
    private int bytePos;
    private int bitPos;

    public ns0(int limit, byte[] data) {
        this.limit = limit;
        this.b = data;
    }

    /** Moves to a position counted in bits. */
    public void q(int position) {
        bytePos = position / 8;
        bitPos = position % 8;
    }

    public void t(int count) {
        q(bytePos * 8 + bitPos + count);
        if (bytePos > limit || (bytePos == limit && bitPos > 0)) {
            throw new IllegalStateException("Read past the limit");
        }
    }

    public int i(int count) {
        int value = 0;
        for (int n = 0; n < count; n++) {
            value = (value << 1) | ((b[bytePos] >> (7 - bitPos)) & 1);
            t(1);
        }
        return value;
    }
}
