package unnamed;

import java.util.List;

/** One WebVTT cue: id (or null), start and end in microseconds, plain text, the styles for it. */
public final class WebvttCueInfo {
    public final String id;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String text;
    public final List styles;

    public WebvttCueInfo(String id, long startUs, long endUs, String text, List styles) {
        this.id = id;
        this.startTimeUs = startUs;
        this.endTimeUs = endUs;
        this.text = text;
        this.styles = styles;
    }
}
