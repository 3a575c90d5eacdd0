package unnamed;

/** Work a session runs on an item's artwork future. */
public interface Acceptor {
    void accept(ImageFuture future) throws Exception;
}
