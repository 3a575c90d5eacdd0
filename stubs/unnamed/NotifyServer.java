// Stand-in for the app's server: a WebSocket endpoint (on MockWebServer) that accepts the tokens it
// was given ("Authorization: Bearer <token>"), sends what it is told and records what clients send.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class NotifyServer extends Dispatcher {
    public final MockWebServer web = new MockWebServer();
    public final Collection<String> tokens;
    /** The open connection of each token. */
    public final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    /** "token: text" for every request line and message a client sent. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public NotifyServer(Collection<String> tokens) throws IOException {
        this.tokens = tokens;
        web.setDispatcher(this);
        web.start();
    }

    public String url() {
        return "ws://" + web.getHostName() + ":" + web.getPort() + "/";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String auth = String.valueOf(request.getHeader("Authorization"));
        String token = auth.startsWith("Bearer ") ? auth.substring(7) : "";
        received.add(token + ": " + request.getRequestLine());
        if (!tokens.contains(token)) return new MockResponse().setResponseCode(401);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                sockets.put(token, ws);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                received.add(token + ": " + text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                sockets.remove(token, ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                sockets.remove(token, ws);
            }
        });
    }

    /** Sends text over the token's open connection; false when it has none. */
    public boolean send(String token, String text) {
        WebSocket ws = sockets.get(token);
        return ws != null && ws.send(text);
    }

    public void close() throws IOException {
        web.shutdown();
    }
}
