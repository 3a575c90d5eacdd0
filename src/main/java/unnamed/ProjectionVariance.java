package unnamed;

/** Variance of a type projection. */
public enum ProjectionVariance {
    INVARIANT, IN, OUT
}
