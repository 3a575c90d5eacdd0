package unnamed;

/** Reads the payload of whole sections of one table (a PAT or PMT). */
public interface SectionPayloadReader {
    void c(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void a(ParsableByteArray data);
}
