package unnamed;

import android.os.IBinder;

/** The compat messenger: the remote binder messages go through. */
public final class rn8 {
    public final IBinder a;

    public rn8(IBinder a) {
        this.a = a;
    }
}
