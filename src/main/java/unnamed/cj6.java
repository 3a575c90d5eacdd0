package unnamed;

/** Holds the section reader a for one transport stream id. */
public final class cj6 {
    public final az2 a;

    public cj6(az2 reader) {
        this.a = reader;
    }
}
