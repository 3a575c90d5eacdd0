package unnamed;

import android.util.SparseArray;

/**
 * A transport stream's reader state: mode (2 keeps the PAT reader after the first PAT),
 * tsPayloadReaders maps stream ids to readers, remainingPmts counts the PMTs still to come.
 */
public final class TsExtractor {
    public final int mode;
    public final SparseArray tsPayloadReaders = new SparseArray();
    public int remainingPmts;

    public TsExtractor(int mode) {
        this.mode = mode;
        // Id 0 carries the PAT.
        tsPayloadReaders.put(0, new SectionReader(new TaggedHolder(this)));
    }
}
