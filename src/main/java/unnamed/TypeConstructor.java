package unnamed;

import java.util.List;

/** A type's constructor: the classifier it names (null for an error type) and the parameters it takes. */
public final class TypeConstructor {
    private final ClassifierDescriptor descriptor;
    private final List<TypeParameterDescriptor> parameters;

    public TypeConstructor(ClassifierDescriptor descriptor, List<TypeParameterDescriptor> parameters) {
        this.descriptor = descriptor;
        this.parameters = parameters;
    }

    public ClassifierDescriptor getDeclarationDescriptor() {
        return descriptor;
    }

    public List<TypeParameterDescriptor> getParameters() {
        return parameters;
    }
}
