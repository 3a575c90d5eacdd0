package unnamed;

import java.util.List;

/** A simple type: a constructor applied to arguments. */
public class fq6 extends em7 {
    public final TypeConstructor a;
    public final List<ni7> b;

    public fq6(TypeConstructor a, List<ni7> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public TypeConstructor F() {
        return a;
    }

    @Override
    public List<ni7> x() {
        return b;
    }
}
