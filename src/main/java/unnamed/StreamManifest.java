/*
 * Holds a parsed manifest's period list and timing values as public final fields, with lookups by
 * period index that read the list directly.
 */
package unnamed;

import java.util.List;

/** A DASH-like manifest: its periods, and for a live (dynamic) one its update period. */
public final class StreamManifest {
    public final boolean dynamic;
    public final long durationMs;
    public final long minUpdatePeriodMs;
    public final List<ManifestPeriod> periods;

    public StreamManifest(boolean dynamic, long durationMs, long minUpdatePeriodMs, List<ManifestPeriod> periods) {
        this.dynamic = dynamic;
        this.durationMs = durationMs;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
        this.periods = periods;
    }

    public ManifestPeriod getPeriod(int index) {
        return periods.get(index);
    }

    public long getPeriodDurationUs(int index) {
        // msToUs passes TIME_UNSET through, so a period of unknown length stays unknown in
        // microseconds.
        return TimeUtil.msToUs(periods.get(index).durationMs);
    }
}
