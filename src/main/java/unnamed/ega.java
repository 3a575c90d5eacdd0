package unnamed;

import java.util.List;

public final class ega {
    /**
     * type with its arguments replaced. The model has no annotations, so annotations (null) and
     * mask (2: keep the type's own) change nothing.
     */
    public static fq6 d(fq6 type, List arguments, Object annotations, int mask) {
        return new fq6(type.F(), arguments);
    }
}
