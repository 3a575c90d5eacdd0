package unnamed;

import kotlin.jvm.functions.Function0;

/** Kind 2 (the one used): the error type an eraser falls back to when a bound can't be computed. */
public final class ErroneousErasedBoundInitializer implements Function0 {
    public ErroneousErasedBoundInitializer(int kind, Object owner) {
    }

    @Override
    public Object invoke() {
        return new ErrorType();
    }
}
