package unnamed;

/** A star projection of parameter c; its type is the parameter's first upper bound. */
public final class uy6 extends ni7 {
    public final ii7 c;

    public uy6(ii7 c) {
        super(null);
        this.c = c;
    }

    @Override
    public ez3 b() {
        return c.getUpperBounds().get(0);
    }
}
