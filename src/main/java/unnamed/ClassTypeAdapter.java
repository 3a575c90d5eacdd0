/*
 * Loading the class registers a ClassValueHandler for ClassModel with TypeRegistry once; accept
 * ends by throwing, NullPointerException for a null value and ClassCastException otherwise.
 */
package unnamed;

public final class ClassTypeAdapter implements Consumer
{
    public static final ClassTypeAdapter INSTANCE;
    
    static {
        INSTANCE = new ClassTypeAdapter();
        TypeRegistry.register(TypeRegistry.forClass(ClassModel.class, new ClassValueHandler(1)));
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
