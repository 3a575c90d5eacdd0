package unnamed;

/** The availability checker the kind 15 holder keeps beside its result codes; one shared instance. */
public class y23 {
    public static final y23 d = new y23();
}
