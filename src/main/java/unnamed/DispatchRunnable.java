/*
 * Defers one EventTarget call to whichever thread runs it, and picks the method by action code.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final EventTarget target;
    public final EventPayload argument;

    public DispatchRunnable(EventTarget target, EventPayload argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Code 0 calls process, 1 calls handle and any other code calls consume, each with the
        // same stored payload.
        switch (this.action) {
            case 0:
                this.target.process(this.argument);
                break;
            case 1:
                this.target.handle(this.argument);
                break;
            default:
                this.target.consume(this.argument);
                break;
        }
    }
}
