package unnamed;

/** Model type that DtoTypeAdapter registers. */
public interface DtoModel {
}
