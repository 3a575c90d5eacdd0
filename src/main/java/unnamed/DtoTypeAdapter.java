/*
 * Loading the class registers, for DtoModel, a DtoValueHandler passed through
 * TypeRegistry.withLevel with 2; accept ends by throwing, NullPointerException for a null value
 * and ClassCastException otherwise.
 */
package unnamed;

public final class DtoTypeAdapter implements Consumer
{
    public static final DtoTypeAdapter INSTANCE;
    
    static {
        INSTANCE = new DtoTypeAdapter();
        TypeRegistry.register(TypeRegistry.forClass(DtoModel.class, TypeRegistry.withLevel(TypeRegistry.forClass(DtoModel.class, new DtoValueHandler(1)), 2)));
    }
    
    @Override
    public final void accept(final Object value, final Object context) {
        if (value == null) {
            final TypeContext typeContext = (TypeContext)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
