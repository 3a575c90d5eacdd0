/*
 * Converts milliseconds to microseconds, e.g. 1500 ms gives 1500000 us, keeping TIME_UNSET
 * unchanged.
 */
package unnamed;

public final class TimeUtil {
    /** An unknown time (Long.MIN_VALUE + 1). */
    public static final long TIME_UNSET = -9223372036854775807L;

    private TimeUtil() {
    }

    public static long msToUs(long ms) {
        return ms == TIME_UNSET ? TIME_UNSET : ms * 1000;
    }
}
