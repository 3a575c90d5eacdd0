package unnamed;

/** Options of the kind 23 TaggedHolder; nothing reads their contents. */
public class Kind23Options {
}
