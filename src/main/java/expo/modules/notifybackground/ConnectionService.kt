/*
 * Foreground service that keeps one ConnectionRecord running per stored account while
 * notifications are enabled. onCreate publishes the static instance, creates the notification
 * channels on API 26+, enters the foreground with an ongoing status notification and registers a
 * default-network callback. Each onStartCommand reloads the account store, stops the service when
 * it is disabled or empty, drops every record when the current id changes, and otherwise
 * reconciles records by userId and token. onDestroy clears the instance, stops and forgets every
 * record and unregisters the callback. Receivers reach the service through instance and post work
 * to its main-thread handler.
 */
package expo.modules.notifybackground

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import java.util.concurrent.TimeUnit
import unnamed.Account
import unnamed.ChannelCompat
import unnamed.ChannelFactory
import unnamed.ChannelUtil
import unnamed.ConfigBuilder
import unnamed.ConnectionRecord
import unnamed.ConnectivityCallback
import unnamed.Durations
import unnamed.ForegroundCompat
import unnamed.NotificationBuilder
import unnamed.NotificationHelper
import unnamed.NotifyAccountStore
import unnamed.ServiceConfig
import unnamed.StringIndex
import unnamed.TextUtil

class ConnectionService : Service() {

  /**
   * Set only after registration succeeds, so onDestroy unregisters only a callback that was
   * actually registered.
   */
  var networkCallback: ConnectivityCallback? = null
  val config = ServiceConfig(
    ConfigBuilder().apply {
      interval = Durations.check("interval", 30L, TimeUnit.SECONDS)
      timeout(15, TimeUnit.SECONDS)
    }
  )

  /**
   * Tasks posted here, such as the ones from ActionReceiver, run on the main thread.
   */
  val handler = Handler(Looper.getMainLooper())

  /**
   * Keyed by account userId; onStartCommand keeps at most one record per userId, and onDestroy
   * stops and clears them all.
   */
  @JvmField val connections = mutableMapOf<String, ConnectionRecord>()

  /**
   * Compared with the store's current id on every start command; any difference stops and clears
   * every record.
   */
  private var currentId = ""

  companion object {
    /**
     * Set in onCreate and nulled in onDestroy, so null means no live service; Volatile makes the
     * latest value visible to other threads.
     */
    @Volatile @JvmField
    var instance: ConnectionService? = null
  }

  /**
   * Returns no binder, so the service is driven only through start commands.
   */
  override fun onBind(intent: Intent?) = null

  override fun onCreate() {
    super.onCreate()
    instance = this

    // Notification channels exist only from API 26, so older versions go straight to building the
    // status notification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

      ChannelUtil.prepare()
      val backgroundCh = ChannelFactory.createBackgroundChannel()
      ChannelFactory.applyBackgroundOptions(backgroundCh)
      ChannelFactory.applyBackgroundVisibility(backgroundCh)
      NotificationHelper.createChannel(nm, backgroundCh)

      val ringAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build()
      ChannelUtil.prepare()
      val ringCh = ChannelFactory.createRingChannel()
      ringCh.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), ringAttributes)
      // Android reads this pattern as alternating off and on times in milliseconds: start at once,
      // vibrate 900, pause 700, vibrate 900.
      ringCh.vibrationPattern = longArrayOf(0L, 900L, 700L, 900L)
      ChannelCompat.enableRingVibration(ringCh)
      ChannelFactory.applyRingVisibility(ringCh)
      NotificationHelper.createChannel(nm, ringCh)

      ChannelUtil.prepare()
      val missedCallCh = ChannelFactory.createMissedCallChannel()
      ChannelFactory.applySilentOptions(missedCallCh)
      ChannelFactory.applyMissedCallOptions(missedCallCh)
      NotificationHelper.createChannel(nm, missedCallCh)

      ChannelUtil.prepare()
      val callStatusCh = ChannelFactory.createCallStatusChannel()
      ChannelFactory.applyCallStatusOptions(callStatusCh)
      ChannelFactory.applyCallStatusVisibility(callStatusCh)
      ChannelFactory.applyCallStatusBadge(callStatusCh)
      NotificationHelper.createChannel(nm, callStatusCh)

      val messageAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build()
      // Android keeps a channel's sound fixed once the channel is created, so a sound tied to each
      // id needs a new channel id rather than an update.
      for (s in NotificationHelper.channelIds as List<String>) {
        // The "msg-" channel is replaced by a "msg2-" channel with a per-sound ringtone
        nm.deleteNotificationChannel("msg-$s")
        ChannelUtil.prepare()
        val msgCh = ChannelFactory.createMessageChannel("msg2-$s", "Сообщения · $s")
        val soundName = TextUtil.concat(s, "2")
        // getIdentifier returns 0 when no raw resource with the name built from s and "2" exists,
        // and the default notification sound is then used.
        val identifier = resources.getIdentifier(soundName, "raw", packageName)
        msgCh.setSound(
          if (identifier == 0) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
          else Uri.parse("android.resource://$packageName/$identifier"),
          messageAttributes
        )
        msgCh.vibrationPattern = longArrayOf(0L, 220L, 120L, 220L)
        NotificationHelper.createChannel(nm, msgCh)
      }

      ChannelUtil.prepare()
      val silentMsgCh = ChannelFactory.createSilentMessageChannel()
      ChannelFactory.applySilentOptions(silentMsgCh)
      silentMsgCh.vibrationPattern = longArrayOf(0L, 120L)
      NotificationHelper.createChannel(nm, silentMsgCh)
    }

    val statusBuilder = NotificationBuilder(this, "background").apply {
      notification.icon = NotificationHelper.getSmallIcon(this@ConnectionService)
      contentTitle = NotificationBuilder.limitLength("Notify на связи")
      contentText = NotificationBuilder.limitLength("Сообщения и звонки приходят, даже когда приложение закрыто")
      priority = NotificationCompat.PRIORITY_MIN
      setFlag(NotificationCompat.FLAG_ONGOING_EVENT, true)
      setFlag(NotificationCompat.FLAG_AUTO_CANCEL, false)
      contentIntent = NotificationHelper.createViewIntent(
        7310001,
        this@ConnectionService,
        "notify://open"
      )

    }.build()

    try {
      // The special-use type exists only from API 34; on API 29 to 33 the value passed is 0.
      val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
      else 0

      when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
          ForegroundCompat.start34(this, statusBuilder, type)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
          ForegroundCompat.start29(this, statusBuilder, type)
        else ->
          startForeground(7310001, statusBuilder)
      }
    } catch (_: Throwable) {
      // If entering the foreground fails, the service stops at once and skips network
      // registration, so no callback is left behind.
      stopSelf()
      return
    }

    val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    val req = ConnectivityCallback(0, this)

    // A registration failure is ignored: networkCallback stays null and the service runs without
    // network callbacks.
    try {
      cm.registerDefaultNetworkCallback(req)
      networkCallback = req
    } catch (_: Throwable) {
    }
  }

  override fun onDestroy() {
    instance = null

    // Every record is stopped before the map is cleared, so none keeps running after the service
    // is gone.
    for (rec in connections.values) rec.stop()
    connections.clear()

    networkCallback?.let {
      try {
        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
          .unregisterNetworkCallback(it)
      } catch (_: Throwable) {
      }
    }

    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val storeCfg = NotifyAccountStore.loadAccounts(this)
    val accs = storeCfg.accounts
    val curr = storeCfg.currentId

    // Disabled settings, no current id or no accounts stop the service; no records are created in
    // that case.
    if (!storeCfg.enabled || StringIndex.isEmpty(curr) || accs.isEmpty()) {
      stopSelf()
      return START_STICKY
    }

    // Switching the current id discards every record, so all accounts reconnect from scratch
    // below.
    if (curr != currentId) {
      currentId = curr
      for (r in connections.values) r.stop()
      connections.clear()
    }

    val recordedAccs = accs
    // A later account with a duplicate userId overwrites the earlier one but keeps the first one's
    // position in iteration order.
    val incomingMap = LinkedHashMap<String, Account>(recordedAccs.size)
    for (e in recordedAccs) incomingMap[e.userId] = e

    // A copy is iterated because entries are removed in the loop. A record is dropped when its
    // userId has left the store (incoming is null) or its token changed; for example, token a
    // becoming b stops the old record, and the next loop starts a fresh one.
    for ((userId, rec) in connections.toMap()) {
      val incoming = incomingMap[userId]
      val changed = incoming?.token != rec.account.token

      if (changed) {
        rec.stop()
        connections.remove(userId)
      }
    }

    // Only userIds without a live record get a new one, so accounts whose token is unchanged keep
    // their existing connection.
    for ((userId, account) in incomingMap) {
      if (!connections.containsKey(userId)) {
        val rec = ConnectionRecord(this, account)
        connections[userId] = rec
        rec.start()
      }
    }

    return START_STICKY
  }
}
