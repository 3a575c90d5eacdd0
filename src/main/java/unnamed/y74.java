package unnamed;

/**
 * Values X[0, n). A removed slot holds jb8.a and sets x; e() and f() first drop those slots, so
 * indexes count live values only.
 */
public class y74 {
    public Object[] X = new Object[0];
    public int n;
    public boolean x;

    private void compact() {
        if (!x) {
            return;
        }
        int kept = 0;
        for (int i = 0; i < n; i++) {
            if (X[i] != jb8.a) {
                X[kept++] = X[i];
            }
        }
        for (int i = kept; i < n; i++) {
            X[i] = null;
        }
        n = kept;
        x = false;
    }

    public int e() {
        compact();
        return n;
    }

    public Object f(int index) {
        compact();
        return X[index];
    }
}
