package unnamed;

/** Holds the section reader a for one transport stream id. */
public final class SectionReader {
    public final SectionPayloadReader a;

    public SectionReader(SectionPayloadReader reader) {
        this.a = reader;
    }
}
