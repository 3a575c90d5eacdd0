package unnamed;

/** The live playback settings of a dynamic manifest's window. */
public final class LiveSettings {
}
