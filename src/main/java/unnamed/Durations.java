package unnamed;

import java.util.concurrent.TimeUnit;

public final class Durations {
    private Durations() {
    }

    /** The duration in milliseconds; a negative one, or one too long for an int, is refused. */
    public static long check(String name, long duration, TimeUnit unit) {
        long ms = unit.toMillis(duration);
        if (duration < 0 || ms > Integer.MAX_VALUE) throw new IllegalArgumentException(name + " out of range: " + duration + " " + unit);
        return ms;
    }
}
