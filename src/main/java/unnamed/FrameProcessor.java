package unnamed;

/** A frame processor in the video background chain (TaggedHolder kind 6). */
public interface FrameProcessor {
}
