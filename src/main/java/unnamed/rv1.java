package unnamed;

import java.util.concurrent.Executor;

/** Executors; Y runs each task at once on the calling thread. */
public final class rv1 implements Executor {
    public static final rv1 Y = new rv1();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
