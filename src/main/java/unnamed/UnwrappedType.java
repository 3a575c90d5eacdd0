package unnamed;

/** A type that is already in its unwrapped form. */
public abstract class UnwrappedType extends KotlinType {
    @Override
    public UnwrappedType unwrap() {
        return this;
    }
}
