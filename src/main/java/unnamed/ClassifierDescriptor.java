package unnamed;

/** A classifier a type constructor names: a class (ClassDescriptor) or a type parameter (TypeParameterDescriptor). */
public interface ClassifierDescriptor {
}
