package unnamed;

import java.util.Collection;

public final class oz0 {
    /** The size of a collection, else the given default. */
    public static int j(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
