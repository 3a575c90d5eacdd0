package unnamed;

/** A controller's connection to a session; its value is the connected MediaItemResult. */
public class SessionFuture extends BaseFuture {
}
