package unnamed;

import java.util.List;

/** One WebVTT cue: id (or null), start and end in microseconds, plain text, the styles for it. */
public final class WebvttCueInfo {
    public final String a;
    public final long b;
    public final long c;
    public final String d;
    public final List e;

    public WebvttCueInfo(String id, long startUs, long endUs, String text, List styles) {
        this.a = id;
        this.b = startUs;
        this.c = endUs;
        this.d = text;
        this.e = styles;
    }
}
