package unnamed;

/** Output options for subtitle parsing: cues ending at or before startTimeUs are left out. */
public final class OutputOptions {
    public final long startTimeUs;

    public OutputOptions(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }
}
