package unnamed;

/** The availability checker the kind 15 holder keeps beside its result codes; one shared instance. */
public class GoogleApiAvailability {
    public static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
}
