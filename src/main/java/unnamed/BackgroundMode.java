package unnamed;

/** What the video background effect puts behind the person. */
public enum BackgroundMode {
    NONE, BLUR, IMAGE
}
