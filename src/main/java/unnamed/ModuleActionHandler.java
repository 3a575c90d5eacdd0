/*
 * Runs several module functions as one Function1, picking the branch by the action number fixed at
 * construction; args is an Object[] of the call's arguments. The branches open the package
 * installer for a provider URI, and run an ActivityTask on the current activity's UI thread.
 * Others save accounts and start or stop ConnectionService, cancel per-chat and call
 * notifications, and check or request battery optimization exemption. Every branch reaches Android
 * through BackgroundModule.getReactContext. Results come back as strings, booleans or
 * Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import com.facebook.react.bridge.ReactContext;

import expo.modules.notifybackground.ConnectionService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ModuleActionHandler implements Function1 {
    /**
     * 0 opens the installer, 1 runs an activity task, 2 saves accounts, 3 clears chat
     * notifications, 4 cancels a call notification, 5 queries exemption, and any other value
     * requests it.
     */
    public final int action;
    public final BackgroundModule module;

    public ModuleActionHandler(BackgroundModule module, int action) {
        this.action = action;
        this.module = module;
    }

    @Override
    public final Object invoke(Object args) {
        boolean succeeded = true;
        switch (this.action) {
            case 0:
                final Object[] values = (Object[]) args;
                final Uri uri = Uri.parse((String) values[0]);
                // Only content URIs from this app's own FileSystemFileProvider authority are
                // opened. Any other scheme or authority goes to Errors.fail.
                if (ObjectsUtil.areEqual(uri.getScheme(), "content") && ObjectsUtil.areEqual(uri.getAuthority(), BackgroundModule.getReactContext(module).getPackageName() + ".FileSystemFileProvider")) {
                    // From Android O the app needs the user's install-unknown-apps grant; without
                    // it this package's settings page opens and the caller gets "permission"
                    // instead of the installer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !BackgroundModule.getReactContext(module).getPackageManager().canRequestPackageInstalls()) {
                        // FLAG_ACTIVITY_NEW_TASK is required because the starting context is not an
                        // Activity.
                        final Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + BackgroundModule.getReactContext(module).getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BackgroundModule.getReactContext(module).startActivity(settingsIntent);
                        return "permission";
                    }
                    // NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION, so the installer can read the
                    // provider URI.
                    final Intent installIntent = new Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    BackgroundModule.getReactContext(module).startActivity(installIntent);
                    return "opened";
                } else {
                    Errors.fail("Некорректный URI файла");
                    return null;
                }
            case 1:
                final Object[] values2 = (Object[]) args;
                final boolean keepScreenOn = ((Boolean) values2[0]).booleanValue();
                final Activity activity = this.module.getAppContext().getCurrentActivity();
                // With no current activity nothing runs and false is returned.
                if (activity != null) {
                    activity.runOnUiThread(new ActivityTask(activity, keepScreenOn, 1));
                } else {
                    succeeded = false;
                }
                return succeeded;
            case 2:
                final Object[] values3 = (Object[]) args;
                final boolean enabled = ((Boolean) values3[2]).booleanValue();
                final List<Map> accountMaps = (List<Map>) values3[1];
                final String currentId = (String) values3[0];
                final ArrayList<Account> accounts = new ArrayList<>();
                for (final Map map : accountMaps) {
                    final String token = (String) map.get("token");
                    final String userId = (String) map.get("userId");
                    Account account;
                    // Entries without a non-blank token and userId are dropped silently; e.g.
                    // {token: "t", userId: " "} is skipped.
                    if (token != null && !TextUtil.isBlank(token) && userId != null && !TextUtil.isBlank(userId)) {
                        account = new Account(token, userId);
                    }
                    else {
                        account = null;
                    }
                    if (account != null) {
                        accounts.add(account);
                    }
                }
                // The config is saved before the service is started or stopped, and it keeps the
                // enabled flag even when the filtered list is empty.
                NotifyAccountStore.save(BackgroundModule.getReactContext(module), new ConnectionConfig(currentId, accounts, enabled));
                // The service runs only when it is enabled, at least one valid account survived
                // and currentId is not blank; e.g. enabled with every entry invalid stops it.
                if (enabled && !accounts.isEmpty() && !TextUtil.isBlank(currentId)) {
                    ConnectionStarter.start(BackgroundModule.getReactContext(module));
                }
                else {
                    final Context context = BackgroundModule.getReactContext(module);
                    context.stopService(new Intent(context, ConnectionService.class));
                }
                return Unit.INSTANCE;
            case 3:
                final Object[] values4 = (Object[]) args;
                final String chatId = (String) values4[0];
                final ReactContext reactContext = BackgroundModule.getReactContext(this.module);
                // Locking NotificationHelper.INSTANCE keeps each cache removal and cancel together
                // against other code that locks the same helper.
                synchronized (NotificationHelper.INSTANCE) {
                    final NotificationManager notificationManager = (NotificationManager) reactContext.getSystemService("notification");
                    final Iterable storedAccounts = NotifyAccountStore.loadAccounts(reactContext).accounts;
                    // The capacity hint comes from CollectionUtil.sizeOrDefault, with 10 as the
                    // fallback.
                    final ArrayList<String> userIds = new ArrayList<>(CollectionUtil.sizeOrDefault(storedAccounts, 10));
                    final Iterator iterator = storedAccounts.iterator();
                    while (iterator.hasNext()) {
                        userIds.add(((Account) iterator.next()).userId);
                    }
                    for (final String userId : userIds) {
                        // The notification id is the hash of userId + ":" + chatId, so the chat is
                        // cleared for every stored account; the same id keys channelCache.
                        final int hashCode = (userId + ":" + chatId).hashCode();
                        NotificationHelper.channelCache.remove(Integer.valueOf(hashCode));
                        notificationManager.cancel(hashCode);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                final Object[] values5 = (Object[]) args;
                final String callId = (String) values5[0];
                NotificationHelper.cancelNotification(BackgroundModule.getReactContext(this.module), callId);
                return Unit.INSTANCE;
            case 5:
                // True means this package is already exempt from battery optimizations.
                final PowerManager powerManager = (PowerManager) BackgroundModule.getReactContext(module).getSystemService("power");
                return powerManager.isIgnoringBatteryOptimizations(BackgroundModule.getReactContext(module).getPackageName());
            default:
                // If the exemption request cannot start, for example because no activity handles
                // it, the caller gets false rather than an exception.
                final Intent exemptionIntent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + BackgroundModule.getReactContext(module).getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    BackgroundModule.getReactContext(module).startActivity(exemptionIntent);
                } catch (final Throwable unused) {
                    succeeded = false;
                }
                return succeeded;
        }
    }
}
