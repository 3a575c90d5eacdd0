package unnamed;

/** The two-argument Consumer under the name ThrowingBiConsumer uses. */
public interface BinaryConsumer extends Consumer {
}
