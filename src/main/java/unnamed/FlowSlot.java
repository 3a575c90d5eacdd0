package unnamed;

/** A slot of a shared flow: taken by one collector at a time. */
public abstract class FlowSlot {
    /** Takes the slot for owner; false when it is already taken. */
    public abstract boolean allocate(SlotOwner owner);

    /** Frees the slot and returns the waiters to resume. */
    public abstract CoroutineContinuation[] release(SlotOwner owner);
}
