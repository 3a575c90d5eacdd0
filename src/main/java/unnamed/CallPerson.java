package unnamed;

/** The caller shown by CallStyle: a participant like any other. */
public final class CallPerson extends MessageBuilder {
}
