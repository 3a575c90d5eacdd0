package unnamed;

/**
 * Single-window timeline over the periods of a {@link StreamManifest}. For a moving live
 * window the default position is projected forward and snapped to the start of the
 * containing video segment.
 */
public final class ManifestTimeline extends MediaTimeline {

    /**
     * Equals Long.MIN_VALUE + 1.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long windowDefaultPositionUs;
    public final int firstPeriodIndex;
    public final long positionInFirstPeriodUs;
    public final long durationUs;
    public final StreamManifest manifest;
    public final MediaDescriptor mediaItem;
    public final LiveSettings liveConfiguration;
    public final long startPositionUs;

    public ManifestTimeline(
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long windowDefaultPositionUs,
            int firstPeriodIndex,
            long positionInFirstPeriodUs,
            long durationUs,
            long startPositionUs,
            StreamManifest manifest,
            MediaDescriptor mediaItem,
            LiveSettings liveConfiguration) {
        // A live configuration must be present exactly when the manifest is dynamic.
        Checks.checkState(manifest.dynamic == (liveConfiguration != null));
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.windowDefaultPositionUs = windowDefaultPositionUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
        this.durationUs = durationUs;
        this.startPositionUs = startPositionUs;
    }

    @Override
    public final int getPeriodCount() {
        return manifest.periods.size();
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        if (!(uid instanceof Integer)) {
            return -1;
        }
        // Period uids are absolute numbers. Example: firstPeriodIndex 5 and uid 7 give index 2.
        int index = ((int) uid) - firstPeriodIndex;
        return index >= 0 && index < getPeriodCount() ? index : -1;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        Checks.checkIndex(periodIndex, getPeriodCount());
        String id = setIds ? manifest.getPeriod(periodIndex).id : null;
        Integer uid = setIds ? Integer.valueOf(periodIndex + firstPeriodIndex) : null;
        // Offsets are measured from period 0's start minus positionInFirstPeriodUs, so period 0
        // sits at -positionInFirstPeriodUs.
        period.set(id, uid, 0, manifest.getPeriodDurationUs(periodIndex), TimeUtil.msToUs(manifest.getPeriod(periodIndex).startMs - manifest.getPeriod(0).startMs) - positionInFirstPeriodUs, AdSchedule.NONE, false);
        return period;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        Checks.checkIndex(windowIndex, 1);
        long windowPositionUs = startPositionUs;
        adjustment:
        if (manifest.dynamic && manifest.minUpdatePeriodMs != TIME_UNSET && manifest.durationMs == TIME_UNSET) {
            if (defaultPositionProjectionUs > 0) {
                windowPositionUs += defaultPositionProjectionUs;
                if (windowPositionUs > durationUs) {
                    // Projected past the end of the window: no default position.
                    windowPositionUs = TIME_UNSET;
                    break adjustment;
                }
            }
            // Converts window time into time within period 0, then walks forward through the
            // periods.
            long durationInFirstPeriodUs = windowPositionUs + positionInFirstPeriodUs;
            long periodDurationUs = manifest.getPeriodDurationUs(0);
            int periodIndex = 0;
            // Stops at the last period even when the position is past its end.
            while (periodIndex < manifest.periods.size() - 1 && durationInFirstPeriodUs >= periodDurationUs) {
                durationInFirstPeriodUs -= periodDurationUs;
                periodIndex++;
                periodDurationUs = manifest.getPeriodDurationUs(periodIndex);
            }
            ManifestPeriod period = manifest.getPeriod(periodIndex);
            // First adaptation set of type 2 (video).
            int videoAdaptationSetIndex = -1;
            int adaptationSetCount = period.adaptationSets.size();
            for (int i = 0; i < adaptationSetCount; i++) {
                if (period.adaptationSets.get(i).type == 2) {
                    videoAdaptationSetIndex = i;
                    break;
                }
            }
            if (videoAdaptationSetIndex != -1) {
                SegmentTimeIndex representationIndex = period.adaptationSets.get(videoAdaptationSetIndex).representations.get(0).getIndex();
                // No snapping happens when the representation has no index or no segments.
                if (representationIndex != null && representationIndex.getSegmentCount(periodDurationUs) != 0) {
                    // Snaps back to the start of the containing segment. Example: 7.3 s into the
                    // period with a segment starting at 6 s subtracts 1.3 s.
                    windowPositionUs += representationIndex.getTimeUs(representationIndex.getSegmentNum(durationInFirstPeriodUs, periodDurationUs)) - durationInFirstPeriodUs;
                }
            }
        }
        // Same condition as the adjustment above.
        boolean isLiveV2 = manifest.dynamic && manifest.minUpdatePeriodMs != TIME_UNSET && manifest.durationMs == TIME_UNSET;
        // The single window spans every period, from 0 to count - 1.
        window.set(TimelineWindow.SINGLE_WINDOW_UID, mediaItem, manifest, presentationStartTimeMs, windowStartTimeMs, windowDefaultPositionUs, true, isLiveV2, liveConfiguration, windowPositionUs, durationUs, 0, getPeriodCount() - 1, positionInFirstPeriodUs);
        return window;
    }

    @Override
    public final Object getUidOfPeriod(int index) {
        Checks.checkIndex(index, getPeriodCount());
        // Inverse of getIndexOfPeriod.
        return index + firstPeriodIndex;
    }
}
