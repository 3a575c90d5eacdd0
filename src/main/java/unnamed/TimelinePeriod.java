/*
 * A reusable, mutable description of one timeline period.
 */
package unnamed;

public final class TimelinePeriod {
    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
    public AdSchedule adSchedule;
    public boolean isPlaceholder;

    /**
     * Overwrites every field at once and returns this, so one instance can be refilled and passed
     * on in a single expression.
     */
    public TimelinePeriod set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, AdSchedule adSchedule, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.adSchedule = adSchedule;
        this.isPlaceholder = isPlaceholder;
        return this;
    }
}
