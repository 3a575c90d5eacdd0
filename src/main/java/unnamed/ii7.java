package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A type parameter: its index among its owner's parameters and its upper bounds (added after creation, so a bound may name the parameter). */
public final class ii7 implements sw0 {
    private final int index;
    private final List<ez3> upperBounds = new ArrayList<>();

    public ii7(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public List<ez3> getUpperBounds() {
        return upperBounds;
    }
}
