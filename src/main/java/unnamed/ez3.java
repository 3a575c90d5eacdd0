package unnamed;

import java.util.List;

/** A type: its constructor F, its arguments x, and b0, the simple (fq6) or flexible (fp2) form it is. */
public abstract class ez3 {
    public abstract TypeConstructor F();

    public abstract List<ni7> x();

    public abstract em7 b0();
}
