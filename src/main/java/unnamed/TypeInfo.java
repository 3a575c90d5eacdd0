package unnamed;

/** A service as a ServiceRegistry returns it. */
public interface TypeInfo {
}
