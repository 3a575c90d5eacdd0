package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class gga {
    /** type with each argument replaced by a star projection of its parameter. */
    public static em7 j(fq6 type) {
        List<ii7> parameters = type.F().getParameters();
        if (parameters.isEmpty()) {
            return type;
        }
        List<ni7> arguments = new ArrayList<>();
        for (ii7 parameter : parameters) {
            arguments.add(new uy6(parameter));
        }
        return ega.d(type, arguments, null, 2);
    }
}
