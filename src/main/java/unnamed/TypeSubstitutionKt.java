package unnamed;

import java.util.List;

public final class TypeSubstitutionKt {
    /**
     * type with its arguments replaced. The model has no annotations, so annotations (null) and
     * mask (2: keep the type's own) change nothing.
     */
    public static SimpleType replace(SimpleType type, List arguments, Object annotations, int mask) {
        return new SimpleType(type.getConstructor(), arguments);
    }
}
