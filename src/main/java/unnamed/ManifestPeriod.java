package unnamed;

import java.util.List;

public final class ManifestPeriod {
    public final String id;
    public final long startMs;
    /** TimeUtil.TIME_UNSET while a live period is still open. */
    public final long durationMs;
    public final List<AdaptationGroup> adaptationSets;

    public ManifestPeriod(String id, long startMs, long durationMs, List<AdaptationGroup> adaptationSets) {
        this.id = id;
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.adaptationSets = adaptationSets;
    }
}
