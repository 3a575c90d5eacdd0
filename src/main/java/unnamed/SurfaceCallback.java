package unnamed;

/** The callback installed with a surface. */
public interface SurfaceCallback {
}
