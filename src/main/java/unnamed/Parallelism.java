/*
 * Rejects parallelism levels below one, passing the offending value to Errors.fail.
 */
package unnamed;

public abstract class Parallelism {
    public static final void checkParallelism(int level) {
        // One is the smallest accepted level; zero and negatives fall through.
        if (level >= 1) {
            return;
        }
        Errors.fail(TextUtil.concat("Expected positive parallelism level, but got ", level));
    }
}
