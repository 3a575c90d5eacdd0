package unnamed;

/** Takes each decoded result in turn. */
public interface ResultConsumer {
    void a(Object value);
}
