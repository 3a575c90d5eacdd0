package unnamed;

/** A closeable result source: the value it holds so far. */
public interface mg1 {
    boolean hasValue();

    Object getValue();

    boolean close();
}
