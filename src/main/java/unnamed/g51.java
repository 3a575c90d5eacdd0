package unnamed;

/** Takes each decoded result in turn. */
public interface g51 {
    void a(Object value);
}
