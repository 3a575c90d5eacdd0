package unnamed;

import expo.modules.notifybackground.ConnectionService;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One account's connection to the server. Each start opens a new WebSocket as the target; the
 * messages of an older one are dropped by MultiTaskRunnable case 3. A drop or refusal reconnects
 * after a delay that doubles with attempts, up to a minute.
 */
public final class ConnectionRecord extends WebSocketListener implements Runnable {
    public final ConnectionService service;
    public final Account account;
    public WebSocket target;
    public boolean ready;
    public int attempts;

    public ConnectionRecord(ConnectionService service, Account account) {
        this.service = service;
        this.account = account;
    }

    public void start() {
        service.getHandler().removeCallbacks(this);
        if (target != null) target.cancel();
        ready = false;
        String server = NotifyAccountStore.serverUrl(service);
        // Without a server address the record stays idle until a later start.
        if (server == null) return;
        Request request = new Request.Builder().url(server)
                .header("Authorization", "Bearer " + account.token).build();
        target = service.getConfig().client.newWebSocket(request, this);
    }

    public void stop() {
        service.getHandler().removeCallbacks(this);
        if (target != null) target.close(1000, null);
        target = null;
        ready = false;
    }

    /** The delayed reconnect. */
    @Override
    public void run() {
        start();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        service.getHandler().post(new MultiTaskRunnable(webSocket, this, service, text, 3));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        service.getHandler().post(() -> dropped(webSocket));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        service.getHandler().post(() -> dropped(webSocket));
    }

    private void dropped(WebSocket webSocket) {
        // Only the live connection reconnects; a replaced or stopped one is already let go.
        if (webSocket != target) return;
        target = null;
        ready = false;
        attempts++;
        service.getHandler().postDelayed(this, Math.min(60000L, 1000L << Math.min(attempts, 6)));
    }
}
