package unnamed;

/** A view holder's record: flags (4 PRE, 8 POST, others) and its preInfo and postInfo callbacks. */
public final class InfoRecord {
    /** Cleared records come back here and obtain() reuses them. */
    public static final RecordPool pool = new RecordPool(20);
    public int flags;
    public ItemHolderInfo preInfo;
    public ItemHolderInfo postInfo;

    public static InfoRecord obtain() {
        InfoRecord record = (InfoRecord) pool.acquire();
        return record != null ? record : new InfoRecord();
    }
}
