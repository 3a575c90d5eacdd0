package unnamed;

import java.util.List;

/** A flexible type ranging from lower y to upper X; it reads as its lower bound. */
public final class fp2 extends em7 {
    public final fq6 y;
    public final fq6 X;

    public fp2(fq6 y, fq6 X) {
        this.y = y;
        this.X = X;
    }

    @Override
    public TypeConstructor F() {
        return y.F();
    }

    @Override
    public List<ni7> x() {
        return y.x();
    }
}
