package unnamed;

import java.util.List;

/** A type's constructor: the classifier it names (null for an error type) and the parameters it takes. */
public final class TypeConstructor {
    private final sw0 descriptor;
    private final List<ii7> parameters;

    public TypeConstructor(sw0 descriptor, List<ii7> parameters) {
        this.descriptor = descriptor;
        this.parameters = parameters;
    }

    public sw0 getDeclarationDescriptor() {
        return descriptor;
    }

    public List<ii7> getParameters() {
        return parameters;
    }
}
