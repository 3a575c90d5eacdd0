package unnamed;

public final class StreamRepresentation {
    public final SegmentTimeIndex index;

    public StreamRepresentation(SegmentTimeIndex index) {
        this.index = index;
    }

    /** The segment index, null when the representation has none. */
    public SegmentTimeIndex getIndex() {
        return index;
    }
}
