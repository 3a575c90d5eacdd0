package unnamed;

/** Output options for subtitle parsing: cues ending at or before a (microseconds) are left out. */
public final class OutputOptions {
    public final long a;

    public OutputOptions(long startTimeUs) {
        this.a = startTimeUs;
    }
}
