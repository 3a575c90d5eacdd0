package unnamed;

import expo.modules.notifybackground.ConnectionService;

import org.json.JSONObject;

/** Tells the server, over the user's connection, that the call was declined. */
public final class ActionTask implements Runnable {
    public final ConnectionService service;
    public final String userId;
    public final String callId;

    /** The int is the compiled code's variant tag; it selects nothing. */
    public ActionTask(ConnectionService service, String userId, String callId, int variant) {
        this.service = service;
        this.userId = userId;
        this.callId = callId;
    }

    @Override
    public void run() {
        ConnectionRecord record = service.connections.get(userId);
        if (record != null && record.target != null) {
            record.target.send("{\"type\":\"call:decline\",\"callId\":" + JSONObject.quote(callId) + "}");
        }
    }
}
