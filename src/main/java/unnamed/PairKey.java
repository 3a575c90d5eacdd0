package unnamed;

/** The key of a KeyedPair; pairs compare by it. */
public interface PairKey {
}
