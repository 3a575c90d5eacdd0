package unnamed;

/** A star projection of parameter c; its type is the parameter's first upper bound. */
public final class StarProjectionImpl extends TypeProjection {
    public final TypeParameterDescriptor c;

    public StarProjectionImpl(TypeParameterDescriptor c) {
        super(null);
        this.c = c;
    }

    @Override
    public KotlinType b() {
        return c.getUpperBounds().get(0);
    }
}
