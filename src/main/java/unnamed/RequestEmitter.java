package unnamed;

/** Where a handler reports its events. */
public interface RequestEmitter {
}
