package unnamed;

import java.util.Collections;

/** An error type: no descriptor and no arguments. */
public final class ErrorType extends SimpleType {
    public ErrorType() {
        super(new TypeConstructor(null, Collections.emptyList()), Collections.emptyList());
    }
}
