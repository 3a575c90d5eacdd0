/*
 * A reusable, mutable description of one timeline window: its media, manifest, start times, live
 * state, duration and the span of period indexes it covers.
 */
package unnamed;

public final class TimelineWindow {
    /**
     * A single shared instance, told apart only by reference identity.
     */
    public static final Object SINGLE_WINDOW_UID = new Object();

    public Object uid;
    public MediaDescriptor mediaItem;
    public Object manifest;
    /**
     * Fields ending in Ms hold milliseconds, those ending in Us microseconds; TimeUtil.msToUs
     * converts between them.
     */
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long windowDefaultPositionUs;
    public boolean isSeekable;
    public boolean isDynamic;
    public LiveSettings liveConfiguration;
    /** Where playback starts by default, TimeUtil.TIME_UNSET when there is none. */
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;

    /**
     * Overwrites all fourteen fields and returns this; the several long arguments mix milliseconds
     * and microseconds by position, so their order must match the parameter list exactly.
     */
    public TimelineWindow set(Object uid, MediaDescriptor mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long windowDefaultPositionUs, boolean isSeekable, boolean isDynamic, LiveSettings liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
        this.uid = uid;
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.windowDefaultPositionUs = windowDefaultPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.lastPeriodIndex = lastPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        return this;
    }
}
