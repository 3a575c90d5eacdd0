package unnamed;

/** A surface request's result with its resultCode (3: the surface was already provided). */
public final class AutoValue_SurfaceRequest_Result extends SurfaceRequestResult {
    public final int resultCode;

    public AutoValue_SurfaceRequest_Result(int resultCode) {
        this.resultCode = resultCode;
    }
}
