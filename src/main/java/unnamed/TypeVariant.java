package unnamed;

public interface TypeVariant {
    boolean isFlagged();

    /** The same variant for another host. */
    TypeVariant copyFor(TypeHost host);
}
