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

/**
 * Runs one bridge call selected by action. args is an Object[] holding that call's arguments, and
 * each case returns the value sent back to the caller.
 */
public final class ModuleActionHandler implements Function1 {
    public final int action;
    public final BackgroundModule mInterface;

    public ModuleActionHandler(BackgroundModule module, int i) {
        this.action = i;
        this.mInterface = module;
    }

    @Override
    public final Object invoke(Object args) {
        boolean z = true;
        switch (this.action) {
            case 0:
                final Object[] values = (Object[]) args;
                BackgroundModule module = this.mInterface;
                final Uri parse = Uri.parse((String) values[0]);
                // Only content URIs from this app's own FileSystemFileProvider authority are
                // opened. Any other scheme or authority goes to Errors.fail.
                if (ObjectsUtil.areEqual(parse.getScheme(), "content") && ObjectsUtil.areEqual(parse.getAuthority(), BackgroundModule.getReactContext(module).getPackageName() + ".FileSystemFileProvider")) {
                    // From API 26, installing packages needs the per-app unknown-sources
                    // permission. Without it the settings screen opens instead, and "permission"
                    // tells the caller to retry after granting it.
                    if (Build.VERSION.SDK_INT >= 26 && !BackgroundModule.getReactContext(module).getPackageManager().canRequestPackageInstalls()) {
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is required because the starting
                        // context is not an Activity.
                        final Intent addFlags = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + BackgroundModule.getReactContext(module).getPackageName())).addFlags(268435456);
                        BackgroundModule.getReactContext(module).startActivity(addFlags);
                        return "permission";
                    }
                    // 268435457 is NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION, so the installer
                    // can read the provider URI.
                    final Intent addFlags2 = new Intent("android.intent.action.VIEW").setDataAndType(parse, "application/vnd.android.package-archive").addFlags(268435457);
                    BackgroundModule.getReactContext(module).startActivity(addFlags2);
                    return "opened";
                } else {
                    Errors.fail("Некорректный URI файла");
                    return null;
                }
            case 1:
                final Object[] values2 = (Object[]) args;
                final boolean booleanValue = ((Boolean) values2[0]).booleanValue();
                final Activity activity = this.mInterface.getAppContext().getCurrentActivity();
                // When no current activity exists, nothing is scheduled and false is returned.
                if (activity != null) {
                    activity.runOnUiThread(new ActivityTask(activity, booleanValue, 1));
                } else {
                    z = false;
                }
                return z;
            case 2:
                final Object[] values3 = (Object[]) args;
                final BackgroundModule module2 = this.mInterface;
                final Object o = values3[0];
                final Object o2 = values3[1];
                final boolean booleanValue2 = ((Boolean) values3[2]).booleanValue();
                final Iterable<Map> iterable = (Iterable<Map>) (List) o2;
                final String s = (String) o;
                // Entries whose token or userId is null or blank are dropped without error.
                final ArrayList<Account> list = new ArrayList<>();
                for (final Map map : iterable) {
                    final String s2 = (String) map.get("token");
                    final String s3 = (String) map.get("userId");
                    Account element;
                    if (s2 != null && !TextUtil.isBlank(s2) && s3 != null && !TextUtil.isBlank(s3)) {
                        element = new Account(s2, s3);
                    }
                    else {
                        element = null;
                    }
                    if (element != null) {
                        list.add(element);
                    }
                }
                // The config is saved on every call, even when disabled, before the service is
                // started or stopped.
                NotifyAccountStore.save(BackgroundModule.getReactContext(module2), new ConnectionConfig(s, (List) list, booleanValue2));
                // The service starts only when enabled, at least one valid account remains and the
                // first argument is non-blank. Every other combination stops it.
                if (booleanValue2 && !list.isEmpty() && !TextUtil.isBlank(s)) {
                    final ConnectionService service = ConnectionService.instance;
                    final Context context = BackgroundModule.getReactContext(module2);
                    ConnectionStarter.start(context);
                }
                else {
                    final ConnectionService service = ConnectionService.instance;
                    final Context context = BackgroundModule.getReactContext(module2);
                    context.stopService(new Intent(context, (Class) ConnectionService.class));
                }
                return Unit.INSTANCE;
            case 3:
                final Object[] values4 = (Object[]) args;
                final String s4 = (String) values4[0];
                final NotificationHelper instance = NotificationHelper.INSTANCE;
                final ReactContext reactContext = BackgroundModule.getReactContext(this.mInterface);
                synchronized (instance) {
                    final Object systemService = reactContext.getSystemService("notification");
                    final NotificationManager notificationManager = (NotificationManager) systemService;
                    final Iterable accounts = NotifyAccountStore.loadAccounts(reactContext).accounts;
                    final ArrayList<String> list2 = new ArrayList<>(CollectionUtil.sizeOrDefault(accounts, 10));
                    final Iterator iterator = accounts.iterator();
                    while (iterator.hasNext()) {
                        list2.add(((Account) iterator.next()).userId);
                    }
                    for (final String s5 : list2) {
                        // Each account's notification ID is the hash of "userId:arg". For example,
                        // "u1" and "chat" give "u1:chat".hashCode().
                        final int hashCode = (s5 + ":" + s4).hashCode();
                        // The cached channel entry is keyed by the same hash, so it is dropped
                        // together with the notification.
                        NotificationHelper.channelCache.remove(Integer.valueOf(hashCode));
                        notificationManager.cancel(hashCode);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                final Object[] values5 = (Object[]) args;
                final String s6 = (String) values5[0];
                final NotificationHelper instance2 = NotificationHelper.INSTANCE;
                NotificationHelper.cancelNotification(BackgroundModule.getReactContext(this.mInterface), s6);
                return Unit.INSTANCE;
            case 5:
                final BackgroundModule mInterface = this.mInterface;
                // Reports whether this package is exempt from battery optimizations.
                final Object systemService2 = BackgroundModule.getReactContext(mInterface).getSystemService("power");
                return ((PowerManager) systemService2).isIgnoringBatteryOptimizations(BackgroundModule.getReactContext(mInterface).getPackageName());
            default:
                final BackgroundModule mInterface2 = this.mInterface;
                // Opens the system exemption prompt. False means startActivity threw; true only
                // means the prompt was launched.
                final Intent addFlags3 = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + BackgroundModule.getReactContext(mInterface2).getPackageName())).addFlags(268435456);
                try {
                    BackgroundModule.getReactContext(mInterface2).startActivity(addFlags3);
                } catch (final Throwable t) {
                    z = false;
                }
                return z;
        }
    }
}
