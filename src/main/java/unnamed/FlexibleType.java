package unnamed;

import java.util.List;

/** A flexible type ranging from lowerBound to upperBound; it reads as its lower bound. */
public final class FlexibleType extends UnwrappedType {
    public final SimpleType lowerBound;
    public final SimpleType upperBound;

    public FlexibleType(SimpleType lowerBound, SimpleType upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public TypeConstructor getConstructor() {
        return lowerBound.getConstructor();
    }

    @Override
    public List<TypeProjection> getArguments() {
        return lowerBound.getArguments();
    }
}
