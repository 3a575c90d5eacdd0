package unnamed;

public final class ApngFrameWriter extends FrameWriter {
    /** Writes a chunk type such as HeaderChunk.FOURCC. */
    public void putFourCC(int fourCC) {
        buffer.putInt(fourCC);
    }
}
