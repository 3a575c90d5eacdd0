package unnamed;

public final class fz9 {
    /** The flexible type from lower to upper; equal bounds give that one type. */
    public static em7 a(fq6 lower, fq6 upper) {
        return lower == upper ? lower : new fp2(lower, upper);
    }
}
