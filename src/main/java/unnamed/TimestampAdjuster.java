package unnamed;

/** The timestamp adjuster handed to a section reader when it starts. */
public class TimestampAdjuster {
}
