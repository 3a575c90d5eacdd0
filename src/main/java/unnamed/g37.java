package unnamed;

/** Output options for subtitle parsing: cues ending at or before a (microseconds) are left out. */
public final class g37 {
    public final long a;

    public g37(long startTimeUs) {
        this.a = startTimeUs;
    }
}
