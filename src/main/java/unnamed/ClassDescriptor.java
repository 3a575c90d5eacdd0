package unnamed;

/** A class descriptor; its type parameters are those of the type constructors that name it. */
public final class ClassDescriptor implements ClassifierDescriptor {
}
