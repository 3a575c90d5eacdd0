package unnamed;

import java.util.Map;

/** A substitution: d gives the argument that replaces a type whose classifier is a key of a, or null. */
public final class qi7 {
    public final Map<sw0, ni7> a;

    public qi7(Map<sw0, ni7> a) {
        this.a = a;
    }

    public ni7 d(ez3 type) {
        return a.get(type.F().getDeclarationDescriptor());
    }
}
