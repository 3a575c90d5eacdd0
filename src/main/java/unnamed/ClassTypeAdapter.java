package unnamed;

public final class ClassTypeAdapter implements Consumer
{
    public static final ClassTypeAdapter INSTANCE;
    
    static {
        INSTANCE = new ClassTypeAdapter();
        // Loading this class registers the ClassModel handler as a side effect.
        TypeRegistry.register(TypeRegistry.forClass(ClassModel.class, new ClassValueHandler(1)));
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        // Every input ends in an exception. Null yields NullPointerException and anything else
        // ClassCastException.
        if (o == null) {
            final TypeContext context = (TypeContext)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
