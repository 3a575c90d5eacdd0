package unnamed;

/** Handler a type adapter registers for its model; kind picks what it does. */
public final class ClassValueHandler {
    public final int kind;

    public ClassValueHandler(int kind) {
        this.kind = kind;
    }
}
