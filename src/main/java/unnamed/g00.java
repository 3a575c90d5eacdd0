package unnamed;

/** What the video background effect puts behind the person. */
public enum g00 {
    NONE, BLUR, IMAGE
}
