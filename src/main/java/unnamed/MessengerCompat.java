package unnamed;

import android.os.IBinder;

/** The compat messenger: the remote binder messages go through. */
public final class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }
}
