package unnamed;

/**
 * The PMT reader of one program. Outside mode 2 a PMT section (table id 2) is read once: the
 * reader drops itself and counts down tsExtractor.remainingPmts.
 */
public final class PmtReader implements SectionPayloadReader {
    public final TsExtractor tsExtractor;
    public final int pid;

    public PmtReader(TsExtractor state, int pid) {
        this.tsExtractor = state;
        this.pid = pid;
    }

    @Override
    public void init(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {
    }

    @Override
    public void consume(ParsableByteArray data) {
        if (data.readUnsignedByte() == 2 && tsExtractor.mode != 2) {
            tsExtractor.tsPayloadReaders.remove(pid);
            tsExtractor.remainingPmts--;
        }
    }
}
