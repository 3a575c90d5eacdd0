package unnamed;

/** Reads the payload of whole sections of one table (a PAT or PMT). */
public interface az2 {
    void c(mc7 adjuster, jg2 output, iw5 idGenerator);

    void a(v55 data);
}
