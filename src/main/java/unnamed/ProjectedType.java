package unnamed;

/** The type a KmTypeProjection projects. */
public interface ProjectedType {
}
