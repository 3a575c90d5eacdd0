package unnamed;

/** The flow that allocates and releases its slots. */
public interface SlotOwner {
}
