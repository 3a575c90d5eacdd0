package unnamed;

/** Model type that EntityTypeAdapter registers. */
public interface EntityModel {
}
