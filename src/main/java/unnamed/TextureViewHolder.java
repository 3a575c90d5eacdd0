package unnamed;

/** A texture view's current surface state, cleared as its surface is released. */
public final class TextureViewHolder {
    public Disposable disposable;
    public SurfaceCallback surfaceCallback;
    public ReleaseListener releaseListener;
    /** The surface texture kept after the view let go of it. */
    public android.graphics.SurfaceTexture detachedSurfaceTexture;
}
