package unnamed;

/** Assembles sections of a table from a transport stream id and hands them to a. */
public final class cj6 {
    public final az2 a;

    public cj6(az2 reader) {
        this.a = reader;
    }
}
