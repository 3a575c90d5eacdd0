package unnamed;

/** Handler a type adapter registers for its model; kind picks what it does. */
public final class DtoValueHandler {
    public final int kind;

    public DtoValueHandler(int kind) {
        this.kind = kind;
    }
}
