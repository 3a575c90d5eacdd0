/*
 * Loading the class registers one EntityModel entry whose EntityValueHandler is nested in two
 * TypeRegistry.withLevel wrappers, 2 inside and 3 outside; accept ends by throwing,
 * NullPointerException for a null value and ClassCastException otherwise.
 */
package unnamed;

public final class EntityTypeAdapter implements Consumer
{
    public static final EntityTypeAdapter INSTANCE;
    
    static {
        INSTANCE = new EntityTypeAdapter();
        TypeRegistry.register(TypeRegistry.forClass(EntityModel.class, TypeRegistry.withLevel(TypeRegistry.forClass(EntityModel.class, TypeRegistry.withLevel(TypeRegistry.forClass(EntityModel.class, new EntityValueHandler(1)), 2)), 3)));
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
