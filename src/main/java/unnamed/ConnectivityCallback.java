package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import expo.modules.notifybackground.ConnectionService;

/** When a network becomes available, reconnects every connection the server has not marked ready. */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectionService service;

    /** The int is the compiled code's variant tag; it selects nothing. */
    public ConnectivityCallback(int variant, ConnectionService service) {
        this.service = service;
    }

    @Override
    public void onAvailable(Network network) {
        service.getHandler().post(() -> {
            for (ConnectionRecord record : service.connections.values()) {
                if (!record.ready) record.start();
            }
        });
    }
}
