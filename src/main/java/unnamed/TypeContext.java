package unnamed;

/** The context a type adapter reads a value in. */
public interface TypeContext {
}
