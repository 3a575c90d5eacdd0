package unnamed;

import android.util.SparseArray;

/**
 * A transport stream's reader state: a is the mode (2 keeps the PAT reader after the first PAT),
 * h maps stream ids to readers, n counts the PMTs still to come.
 */
public final class TsExtractor {
    public final int a;
    public final SparseArray h = new SparseArray();
    public int n;

    public TsExtractor(int mode) {
        this.a = mode;
        // Id 0 carries the PAT.
        h.put(0, new SectionReader(new TaggedHolder(this)));
    }
}
