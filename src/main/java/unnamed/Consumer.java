package unnamed;

/** Takes a value together with the TypeContext it is read in. */
public interface Consumer {
    void accept(Object value, Object context);
}
