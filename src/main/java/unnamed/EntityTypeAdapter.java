package unnamed;

public final class EntityTypeAdapter implements Consumer
{
    public static final EntityTypeAdapter INSTANCE;
    
    static {
        INSTANCE = new EntityTypeAdapter();
        // Loading this class registers the EntityModel handler, nested three times at levels 2 and
        // 3.
        TypeRegistry.register(TypeRegistry.forClass(EntityModel.class, TypeRegistry.withLevel(TypeRegistry.forClass(EntityModel.class, TypeRegistry.withLevel(TypeRegistry.forClass(EntityModel.class, new EntityValueHandler(1)), 2)), 3)));
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        // Every input throws: null gives NullPointerException, anything else ClassCastException.
        if (o == null) {
            final TypeContext context = (TypeContext)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
