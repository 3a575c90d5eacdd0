package unnamed;

/**
 * A child range childStart..childEnd against a parent range rvStart..rvEnd. Each 4-bit group of
 * flags lists the results allowed for one comparison (1 greater, 2 equal, 4 less): childStart
 * with rvStart, childStart with rvEnd, childEnd with rvStart, childEnd with rvEnd. An empty group
 * allows any result.
 */
public final class BoundFlags {
    public int flags, rvStart, rvEnd, childStart, childEnd;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public boolean boundsMatch() {
        int[] results = {compare(childStart, rvStart), compare(childStart, rvEnd), compare(childEnd, rvStart), compare(childEnd, rvEnd)};
        for (int i = 0; i < 4; i++) {
            int allowed = (flags >> (4 * i)) & 7;
            if (allowed != 0 && (allowed & results[i]) == 0) {
                return false;
            }
        }
        return true;
    }
}
