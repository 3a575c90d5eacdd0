package unnamed;

/** Told the outcome of a future. */
public interface a91 {
    void b(Object result);

    void l(Throwable error);
}
