package unnamed;

/** Told about the handlers' events. */
public interface HandlerListener {
}
