package unnamed;

/** A chunk of a PNG stream: offset of its length field in the stream, length of its data. */
public class PngChunk {
    public int offset;
    public int length;
}
