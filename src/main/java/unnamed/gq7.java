package unnamed;

/** Where a type is used. */
public enum gq7 {
    OUT_VARIANCE
}
