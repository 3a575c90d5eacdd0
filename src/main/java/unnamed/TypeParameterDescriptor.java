package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A type parameter: its index among its owner's parameters and its upper bounds (added after creation, so a bound may name the parameter). */
public final class TypeParameterDescriptor implements ClassifierDescriptor {
    private final int index;
    private final List<KotlinType> upperBounds = new ArrayList<>();

    public TypeParameterDescriptor(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public List<KotlinType> getUpperBounds() {
        return upperBounds;
    }
}
