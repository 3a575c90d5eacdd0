package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A decoded WebVTT subtitle: its cues ordered by start time. */
public final class lm4 {
    public final List a;

    public lm4(List cues) {
        ArrayList sorted = new ArrayList<>(cues);
        sorted.sort((x, y) -> Long.compare(((c28) x).b, ((c28) y).b));
        this.a = sorted;
    }
}
