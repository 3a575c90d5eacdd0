package unnamed;

/** The result of a surface request. */
public abstract class SurfaceRequestResult {
}
