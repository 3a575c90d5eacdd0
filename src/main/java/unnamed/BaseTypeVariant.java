package unnamed;

/** A TypeVariant bound to its host. */
public abstract class BaseTypeVariant implements TypeVariant {
    public final TypeHost host;

    protected BaseTypeVariant(TypeHost host) {
        this.host = host;
    }
}
