/*
 * Broadcast receiver that cancels a call's notification and hands the action to the running
 * connection service.
 */
package expo.modules.notifybackground

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ActionTask
import unnamed.NotificationHelper

class ActionReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // Without a callId nothing happens; a missing userId becomes an empty string.
    val callId = intent.getStringExtra("callId") ?: return
    val userId = intent.getStringExtra("userId") ?: ""
    NotificationHelper.cancelNotification(context, callId)
    // If no service instance is alive, the notification is still cancelled but no task is posted.
    ConnectionService.instance?.let { service ->
      service.handler.post(ActionTask(service, userId, callId, 8))
    }
  }
}
