package unnamed;

public final class SlotSymbols {
    /** Held by a taken slot that has no value yet. */
    public static final Object NONE = new Object();

    private SlotSymbols() {
    }
}
