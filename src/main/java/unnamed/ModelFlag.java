package unnamed;

/** Flag value that ThrowingBiConsumer registers for its model. */
public final class ModelFlag {
    public final int value;

    public ModelFlag(int value) {
        this.value = value;
    }
}
