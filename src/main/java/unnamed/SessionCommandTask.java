/*
 * run sends the command and extras through the controller's sender only when customCommands lists
 * that command; otherwise it logs a warning and sends nothing.
 */
package unnamed;

import android.os.Bundle;

/** Sends a custom command through a connected controller, if the session made it available. */
public final class SessionCommandTask implements Runnable {
    public final MediaItemResult controller;
    public final String command;
    public final Bundle extras;

    /**
     * The handler argument is accepted but not stored.
     */
    public SessionCommandTask(RequestHandler handler, MediaItemResult controller, String command, Bundle extras) {
        this.controller = controller;
        this.command = command;
        this.extras = extras;
    }

    @Override
    public void run() {
        if (controller.customCommands.contains(command)) {
            controller.sender.accept(command, extras);
        } else {
            Logger.warn("SessionCommandTask", "Custom command " + command + " is not available");
        }
    }
}
