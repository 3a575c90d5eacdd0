package unnamed;

/** Links a released surface back to the texture view x that showed it. */
public final class sa7 {
    public final TextureViewHolder x;

    public sa7(TextureViewHolder x) {
        this.x = x;
    }
}
