package unnamed;

/**
 * A child range d..e against a parent range b..c. Each 4-bit group of a lists the results allowed
 * for one comparison (1 greater, 2 equal, 4 less): d with b, d with c, e with b, e with c. An empty
 * group allows any result.
 */
public final class cc {
    public int a, b, c, d, e;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public boolean a() {
        int[] results = {compare(d, b), compare(d, c), compare(e, b), compare(e, c)};
        for (int i = 0; i < 4; i++) {
            int allowed = (a >> (4 * i)) & 7;
            if (allowed != 0 && (allowed & results[i]) == 0) {
                return false;
            }
        }
        return true;
    }
}
