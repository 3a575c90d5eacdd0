package unnamed;

public abstract class Parallelism {
    public static final void checkParallelism(int i) {
        // Only levels of 1 or more pass; zero and negatives fail.
        if (i >= 1) {
            return;
        }
        Errors.fail(TextUtil.concat("Expected positive parallelism level, but got ", i));
    }
}
