package unnamed;

/** A closeable result source: the value it holds so far. */
public interface DataSource {
    boolean hasValue();

    Object getValue();

    boolean close();
}
