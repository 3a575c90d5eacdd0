/*
 * save writes the current id, the accounts as a JSON array of userId/token objects and the enabled
 * flag, and loadAccounts reads them back into a ConnectionConfig. Both work on the private file
 * that prefs opens. serverUrl's "server" key lives in that same file. A stored array that fails to
 * parse makes loadAccounts throw IllegalStateException instead of returning some of the accounts.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the ConnectionConfig in SharedPreferences. The same file holds "server", the WebSocket
 * address the connections use, which the installation (or a run) sets.
 */
public final class NotifyAccountStore {
    public static final String PREFS = "notify_background";

    private NotifyAccountStore() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String serverUrl(Context context) {
        return prefs(context).getString("server", null);
    }

    public static void save(Context context, ConnectionConfig config) {
        JSONArray accounts = new JSONArray();
        try {
            for (Account account : config.accounts) accounts.put(new JSONObject().put("userId", account.userId).put("token", account.token));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply writes to disk asynchronously, but the in-memory SharedPreferences already hold
        // the new values for a later load in this process.
        prefs(context).edit().putString("currentId", config.currentId).putString("accounts", accounts.toString())
                .putBoolean("enabled", config.enabled).apply();
    }

    public static ConnectionConfig loadAccounts(Context context) {
        SharedPreferences preferences = prefs(context);
        List<Account> accounts = new ArrayList<>();
        try {
            // When nothing was ever saved, "[]" makes the account list empty.
            JSONArray stored = new JSONArray(preferences.getString("accounts", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                // Account takes the token first and the userId second, the reverse of the key
                // order that save writes.
                accounts.add(new Account(stored.getJSONObject(i).getString("token"), stored.getJSONObject(i).getString("userId")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Without a prior save, currentId is "" and enabled is false.
        return new ConnectionConfig(preferences.getString("currentId", ""), accounts, preferences.getBoolean("enabled", false));
    }
}
