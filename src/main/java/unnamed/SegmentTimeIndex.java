package unnamed;

/** Segments of one fixed duration, numbered from firstSegmentNum at the period's start. */
public final class SegmentTimeIndex {
    public final long firstSegmentNum;
    public final long segmentDurationUs;

    public SegmentTimeIndex(long firstSegmentNum, long segmentDurationUs) {
        this.firstSegmentNum = firstSegmentNum;
        this.segmentDurationUs = segmentDurationUs;
    }

    /** -1 (unbounded) when the period's duration is unknown. */
    public long getSegmentCount(long periodDurationUs) {
        return periodDurationUs == TimeUtil.TIME_UNSET ? -1 : (periodDurationUs + segmentDurationUs - 1) / segmentDurationUs;
    }

    /** The segment holding timeUs; a time past the period's end gives its last segment. */
    public long getSegmentNum(long timeUs, long periodDurationUs) {
        long count = getSegmentCount(periodDurationUs);
        long segment = timeUs / segmentDurationUs;
        return firstSegmentNum + (count > 0 ? Math.min(segment, count - 1) : segment);
    }

    public long getTimeUs(long segmentNum) {
        return (segmentNum - firstSegmentNum) * segmentDurationUs;
    }
}
