/*
 * Holds one shared zero-length continuation array; the private constructor prevents instances.
 */
package unnamed;

public final class SlotArrays {
    /** Nothing to resume. */
    public static final CoroutineContinuation[] EMPTY_RESUMES = new CoroutineContinuation[0];

    private SlotArrays() {
    }
}
