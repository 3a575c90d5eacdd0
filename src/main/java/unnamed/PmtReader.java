package unnamed;

/**
 * The PMT reader of one program. Outside mode 2 a PMT section (table id 2) is read once: the
 * reader drops itself and counts down state.n.
 */
public final class PmtReader implements SectionPayloadReader {
    public final TsExtractor a;
    public final int b;

    public PmtReader(TsExtractor state, int pid) {
        this.a = state;
        this.b = pid;
    }

    @Override
    public void c(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {
    }

    @Override
    public void a(ParsableByteArray data) {
        if (data.A() == 2 && a.a != 2) {
            a.h.remove(b);
            a.n--;
        }
    }
}
