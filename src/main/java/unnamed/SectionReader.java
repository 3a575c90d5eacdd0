package unnamed;

/** Holds the section payload reader for one transport stream id. */
public final class SectionReader {
    public final SectionPayloadReader reader;

    public SectionReader(SectionPayloadReader reader) {
        this.reader = reader;
    }
}
