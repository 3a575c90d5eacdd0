package unnamed;

import java.util.Collections;

/** An error type: no descriptor, no arguments, and a message saying what could not be computed. */
public final class j82 extends fq6 {
    public final String c;

    public j82(String c) {
        super(new TypeConstructor(null, Collections.emptyList()), Collections.emptyList());
        this.c = c;
    }
}
