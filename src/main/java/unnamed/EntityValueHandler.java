package unnamed;

/** Handler a type adapter registers for its model; kind picks what it does. */
public final class EntityValueHandler {
    public final int kind;

    public EntityValueHandler(int kind) {
        this.kind = kind;
    }
}
