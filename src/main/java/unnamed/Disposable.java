package unnamed;

/** A resource held until dispose. */
public interface Disposable {
    void dispose();
}
