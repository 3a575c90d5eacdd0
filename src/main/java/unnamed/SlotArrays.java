package unnamed;

public final class SlotArrays {
    /** Nothing to resume. */
    public static final b91[] EMPTY_RESUMES = new b91[0];

    private SlotArrays() {
    }
}
