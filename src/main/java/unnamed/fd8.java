package unnamed;

/** One entry of a toString chain (name x, value y, next entry X); also the options of kinds 18 and 20. */
public class fd8 {
    public Object x;
    public Object y;
    public Object X;
}
