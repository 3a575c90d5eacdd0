/*
 * Broadcast receiver that starts the connection only when the stored settings are enabled, hold at
 * least one account and have a current id.
 */
package expo.modules.notifybackground

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ConnectionStarter
import unnamed.NotifyAccountStore
import unnamed.StringIndex

class BootReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val cfg = NotifyAccountStore.loadAccounts(context)
    if (!cfg.enabled || cfg.accounts.isEmpty() || StringIndex.isEmpty(cfg.currentId)) return

    ConnectionStarter.start(context)
  }
}
