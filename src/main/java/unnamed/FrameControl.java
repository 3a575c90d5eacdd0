package unnamed;

/** fcTL: a frame's size, offset, delay (delayNum / delayDen seconds) and dispose and blend ops. */
public final class FrameControl extends PngChunk {
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    public short delayNum;
    public short delayDen;
    public byte disposeOp;
    public byte blendOp;
}
