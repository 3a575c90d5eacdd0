package unnamed;

import android.os.Binder;

/** Carries a ConnectionPayload to a controller in the same process. */
public final class PayloadBinder extends Binder {
    public final ConnectionPayload payload;

    public PayloadBinder(ConnectionPayload payload) {
        this.payload = payload;
    }
}
