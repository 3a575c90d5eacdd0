/*
 * Runs the background connection service under Robolectric as one JUnit test against a
 * NotifyServer built from the given tokens. The server's URL is stored in the account preferences,
 * configure is called through the Expo host, and the service is then built from the intent that
 * call started. The test waits until the server holds one socket per token. Each message line is
 * then sent over its user's socket. After each send, changes() compares the active notifications
 * and ready connections with what the shown and ready maps held before.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import expo.modules.ExpoModulesPackageList;
import expo.modules.notifybackground.ConnectionService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The start example: StartExample userId:token... messages-file. Under Robolectric it plays the
 * hosts' part: the stand-in server, the JS side calling configure, Android starting the service.
 * Each file line is "userId json", sent by the server over that user's connection.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * JUnit builds the test itself, so the arguments travel in the start.args property; the exit
     * code is 0 only on success.
     */
    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(StartExample.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The notifications seen at the last look, keyed by id and kept in posting order for the
     * removal printout.
     */
    private final Map<Integer, Notification> shown = new LinkedHashMap<>();
    /**
     * Users already reported ready, so each is reported only once.
     */
    private final Map<String, Boolean> ready = new HashMap<>();

    @Test
    public void run() throws Exception {
        List<Map<String, String>> accounts = new ArrayList<>();
        Map<String, String> tokens = new LinkedHashMap<>();
        String file = null;
        // An argument with a colon is an account; the token is everything after the first colon,
        // so "alice:a:b" gives token "a:b". An argument without a colon is the messages file, and
        // the last such argument wins.
        for (String arg : System.getProperty("start.args", "").split("\n")) {
            int colon = arg.indexOf(':');
            if (colon < 0) { file = arg; continue; }
            tokens.put(arg.substring(0, colon), arg.substring(colon + 1));
            accounts.add(Map.of("userId", arg.substring(0, colon), "token", arg.substring(colon + 1)));
        }
        if (accounts.isEmpty() || file == null) throw new IllegalArgumentException("usage: StartExample userId:token... messages-file");
        NotifyServer server = new NotifyServer(tokens.values());
        // commit writes synchronously, so the server URL is stored before configure runs.
        NotifyAccountStore.prefs(app).edit().putString("server", server.url()).commit();
        ExpoHost host = new ExpoHost(app, ExpoModulesPackageList.getModulesList());
        // The first account's user becomes the current one, and all accounts are passed with
        // enabled set to true.
        host.call("NotifyBackground", "configure", accounts.get(0).get("userId"), accounts, true);
        ServiceController<ConnectionService> service = Robolectric.buildService(ConnectionService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // One socket per token means every account has connected.
        waitFor(() -> server.sockets.size() == tokens.size());
        System.out.println("connected: " + server.sockets.keySet());
        // The first look prints whatever is already posted or ready before any message is sent.
        changes();
        for (String line : Files.readAllLines(Paths.get(file))) {
            if (line.isBlank()) continue;
            String[] to = line.split(" ", 2);
            System.out.println("server -> " + to[0] + ": " + to[1]);
            server.send(tokens.get(to[0]), to[1]);
            // After each send, this waits for at least one visible change, or until waitFor's time
            // runs out.
            waitFor(this::changes);
        }
        service.destroy();
        System.out.println("server received:");
        server.received.forEach(r -> System.out.println("  " + r));
        server.close();
    }

    /** Prints what changed since the last look: notifications posted or removed, connections ready. */
    private boolean changes() {
        boolean changed = false;
        Map<Integer, Notification> now = new LinkedHashMap<>();
        for (StatusBarNotification s : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            now.put(s.getId(), s.getNotification());
            // Notifications are compared by identity, so a re-post under the same id with a new
            // Notification object prints as posted again.
            if (shown.get(s.getId()) != s.getNotification()) changed = print("  posted ", s.getNotification());
        }
        for (Map.Entry<Integer, Notification> e : shown.entrySet()) {
            if (!now.containsKey(e.getKey())) changed = print("  removed", e.getValue());
        }
        shown.clear();
        shown.putAll(now);
        for (Map.Entry<String, ConnectionRecord> e : ConnectionService.instance.connections.entrySet()) {
            // put returns null only the first time a user is added, which makes each user's ready
            // line print once.
            if (e.getValue().ready && ready.put(e.getKey(), true) == null) {
                System.out.println("  " + e.getKey() + "'s connection is ready");
                changed = true;
            }
        }
        return changed;
    }

    private static boolean print(String what, Notification n) {
        System.out.println(what + " [" + n.getChannelId() + "] " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        return true;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This tries at most 40 times at 50 ms, about 2 s. Each round runs the main looper's
        // pending tasks. When time runs out it returns without an error.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
