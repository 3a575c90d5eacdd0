package unnamed;

/** Per-client state an ML options holder starts with (kinds 18, 20 and 23 of TaggedHolder). */
public class ClientState {
}
