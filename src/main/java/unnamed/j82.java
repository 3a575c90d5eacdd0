package unnamed;

import java.util.Collections;

/** An error type: no descriptor and no arguments. */
public final class j82 extends fq6 {
    public j82() {
        super(new TypeConstructor(null, Collections.emptyList()), Collections.emptyList());
    }
}
