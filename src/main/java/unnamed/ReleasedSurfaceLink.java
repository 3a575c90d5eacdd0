package unnamed;

/** Links a released surface back to the texture view that showed it. */
public final class ReleasedSurfaceLink {
    public final TextureViewHolder textureViewHolder;

    public ReleasedSurfaceLink(TextureViewHolder textureViewHolder) {
        this.textureViewHolder = textureViewHolder;
    }
}
