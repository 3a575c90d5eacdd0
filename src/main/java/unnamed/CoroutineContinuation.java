package unnamed;

/** A suspended caller waiting on a flow slot, resumed when the slot is released. */
public interface CoroutineContinuation {
}
