package unnamed;

/** The listener told when a surface is released. */
public interface ReleaseListener {
}
