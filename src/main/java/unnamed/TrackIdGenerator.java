package unnamed;

/** Gives out track ids; handed to a section reader when it starts. */
public class TrackIdGenerator {
}
