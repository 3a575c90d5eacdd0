package unnamed;

/** A surface request's result with its code a (3: the surface was already provided). */
public final class ty extends h57 {
    public final int a;

    public ty(int a) {
        this.a = a;
    }
}
