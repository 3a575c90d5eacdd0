package unnamed;

/** Model type that ClassTypeAdapter registers. */
public interface ClassModel {
}
