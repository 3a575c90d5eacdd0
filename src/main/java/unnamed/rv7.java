package unnamed;

/** A view holder's record: flags a (4 PRE, 8 POST, others) and its pre b and post c callbacks. */
public final class rv7 {
    /** Cleared records come back here and a() reuses them. */
    public static final RecordPool d = new RecordPool(20);
    public int a;
    public zk b;
    public zk c;

    public static rv7 a() {
        rv7 record = (rv7) d.acquire();
        return record != null ? record : new rv7();
    }
}
