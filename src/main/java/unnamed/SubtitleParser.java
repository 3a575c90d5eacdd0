package unnamed;

/** Parses a subtitle file's bytes into cues. */
public interface SubtitleParser {
    /** How new cues relate to earlier ones; 1: they replace them. */
    int getCueReplacementBehavior();

    void parse(byte[] data, int offset, int length, OutputOptions options, ResultConsumer output);
}
