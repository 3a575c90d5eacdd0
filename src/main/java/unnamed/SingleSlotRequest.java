/*
 * Flow slot that only one owner can hold at a time, tracked by whether its reference is null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSlotRequest extends FlowSlot {
    public final AtomicReference slot = new AtomicReference(null);

    @Override
    public final boolean allocate(SlotOwner owner) {
        if (this.slot.get() != null) {
            return false;
        }
        // Any non-null marker works here; allocate tests only for null.
        this.slot.set(SlotSymbols.NONE);
        return true;
    }

    @Override
    public final CoroutineContinuation[] release(SlotOwner owner) {
        // Releasing frees the slot for the next allocate and resumes no continuations.
        this.slot.set(null);
        return SlotArrays.EMPTY_RESUMES;
    }
}
