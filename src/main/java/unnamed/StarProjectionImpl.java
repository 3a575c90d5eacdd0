package unnamed;

/** A star projection of typeParameter; its type is the parameter's first upper bound. */
public final class StarProjectionImpl extends TypeProjection {
    public final TypeParameterDescriptor typeParameter;

    public StarProjectionImpl(TypeParameterDescriptor typeParameter) {
        super(null);
        this.typeParameter = typeParameter;
    }

    @Override
    public KotlinType getType() {
        return typeParameter.getUpperBounds().get(0);
    }
}
