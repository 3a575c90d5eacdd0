package unnamed;

/** Base of the wrappers around a delegate. */
public abstract class WrapperBase {
}
