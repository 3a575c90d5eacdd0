package unnamed;

/** Where a type is used. */
public enum Variance {
    OUT_VARIANCE
}
