package unnamed;

/** A controller's command waiting for its result. */
public final class PlaybackTask extends BaseFuture {
    public final ResultCallback controller;
    public final int commandId;

    public PlaybackTask(ResultCallback controller, int commandId) {
        this.controller = controller;
        this.commandId = commandId;
    }
}
