package unnamed;

/** Takes each decoded result in turn. */
public interface ResultConsumer {
    void accept(Object value);
}
