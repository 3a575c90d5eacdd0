package unnamed;

/** A type that is already in its unwrapped form. */
public abstract class em7 extends ez3 {
    @Override
    public em7 b0() {
        return this;
    }
}
