package unnamed;

/** Reads the payload of whole sections of one table (a PAT or PMT). */
public interface SectionPayloadReader {
    void init(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void consume(ParsableByteArray data);
}
