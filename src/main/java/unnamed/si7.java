package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Applies substitution a to a type and, through its arguments, to every type inside it. */
public final class si7 {
    public final qi7 a;

    public si7(qi7 a) {
        this.a = a;
    }

    /** The variance tells where the result is used; arguments here carry none, so it changes nothing. */
    public ez3 f(em7 type, gq7 variance) {
        return substitute(type);
    }

    private ez3 substitute(ez3 type) {
        ni7 replacement = a.d(type);
        if (replacement != null) {
            return replacement.b();
        }
        em7 unwrapped = type.b0();
        if (unwrapped instanceof fp2) {
            return fz9.a(arguments(((fp2) unwrapped).y), arguments(((fp2) unwrapped).X));
        }
        return arguments((fq6) unwrapped);
    }

    private fq6 arguments(fq6 type) {
        List<ni7> arguments = new ArrayList<>();
        for (ni7 argument : type.x()) {
            arguments.add(argument instanceof uy6 ? argument : new ni7(substitute(argument.b())));
        }
        return ega.d(type, arguments, null, 2);
    }
}
