package unnamed;

/** Model type that ThrowingBiConsumer registers. */
public interface RegisteredModel {
}
