package unnamed;

/** The value of a KeyedPair. */
public interface PairValue {
}
