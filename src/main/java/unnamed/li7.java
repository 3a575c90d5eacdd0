package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 (the one used): the erased upper bound of mi7's parameter. The type parameters its bounds
 * name are erased first with the parameter marked visited, and the bounds are then rewritten with
 * those results; a visited parameter, or no bound, gives the eraser's default type.
 */
public final class li7 implements Function1 {
    private final TaggedHolder eraser;

    public li7(int kind, TaggedHolder eraser) {
        this.eraser = eraser;
    }

    @Override
    public Object invoke(Object argument) {
        mi7 data = (mi7) argument;
        ii7 parameter = data.a;
        pp3 attributes = data.b;
        Set<ii7> visited = attributes.e;
        if (visited != null && visited.contains(parameter)) {
            return eraser.resolveType(attributes);
        }
        Set<ii7> named = new LinkedHashSet<>();
        for (ez3 bound : parameter.getUpperBounds()) {
            collect(bound, named);
        }
        pp3 inner = attributes.a(parameter);
        HashMap<sw0, ni7> erased = new HashMap<>();
        for (ii7 other : named) {
            erased.put(other, new ni7(eraser.invokeWith(other, inner)));
        }
        Set bounds = eraser.collectBounds(new si7(new qi7(erased)), parameter.getUpperBounds(), attributes);
        return bounds.isEmpty() ? eraser.resolveType(attributes) : bounds.iterator().next();
    }

    private static void collect(ez3 type, Set<ii7> named) {
        if (type.b0() instanceof fp2) {
            collect(((fp2) type.b0()).y, named);
            collect(((fp2) type.b0()).X, named);
            return;
        }
        if (type.F().getDeclarationDescriptor() instanceof ii7) {
            named.add((ii7) type.F().getDeclarationDescriptor());
        }
        for (ni7 argument : type.x()) {
            if (!(argument instanceof uy6)) {
                collect(argument.b(), named);
            }
        }
    }
}
