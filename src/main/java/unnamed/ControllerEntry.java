package unnamed;

import android.os.IBinder;

/** A connected controller: its binder, the commands it may send, and its sequence numbers. */
public final class ControllerEntry {
    public final IBinder binder;
    public DefaultPlaybackState sessionCommands;
    public SessionExtras playerCommands;
    private int sequenceNumber;

    public ControllerEntry(IBinder binder, DefaultPlaybackState sessionCommands, SessionExtras playerCommands) {
        this.binder = binder;
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
    }

    public synchronized int nextSequenceNumber() {
        return sequenceNumber++;
    }
}
