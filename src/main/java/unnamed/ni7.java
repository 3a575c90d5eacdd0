package unnamed;

/** A type argument, projecting type a. */
public class ni7 {
    public final ez3 a;

    public ni7(ez3 a) {
        this.a = a;
    }

    public ez3 b() {
        return a;
    }
}
