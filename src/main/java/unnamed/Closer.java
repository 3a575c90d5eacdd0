package unnamed;

import android.os.RemoteException;

public final class Closer {
    private Closer() {
    }

    /** Tells a controller its connection is over; a controller already gone is ignored. */
    public static void close(ResultCallback callback) {
        try {
            callback.onDisconnected(0);
        } catch (RemoteException ignored) {
        }
    }
}
