package unnamed;

public final class ThrowingBiConsumer implements BinaryConsumer {

    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        TypeRegistry.register(
            TypeRegistry.forClass(
                RegisteredModel.class,
                TypeRegistry.withLevel(TypeRegistry.forClass(RegisteredModel.class, new ModelFlag(1)), 2)));
    }

    // Never completes normally: null input raises a NullPointerException, anything else a ClassCastException.
    @Override
    public final void accept(final Object value, final Object context) {
        if (value == null) {
            // With a null value, a non-null context that is not a TypeContext fails this cast,
            // raising ClassCastException instead.
            final TypeContext typeContext = (TypeContext) context;
            // Throwing null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
