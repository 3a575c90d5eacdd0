package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A decoded WebVTT subtitle: its cues ordered by start time. */
public final class WebvttSubtitle {
    public final List cueInfos;

    public WebvttSubtitle(List cues) {
        ArrayList sorted = new ArrayList<>(cues);
        sorted.sort((x, y) -> Long.compare(((WebvttCueInfo) x).startTimeUs, ((WebvttCueInfo) y).startTimeUs));
        this.cueInfos = sorted;
    }
}
