/*
 * Drives the notify-background module and its ConnectionService under Robolectric against a local
 * NotifyServer that accepts only the tokens t1 and t2. Every test shares one host, one
 * notification manager with its shadow, and one server. The constructor points the saved account
 * store at the server before any test body runs, and close() tears down whatever start() built.
 * Module calls go through call(), services are built from the intents the application shadow
 * queued, and await() polls by idling the main looper until a condition holds, because service
 * work posted there only runs when the looper is idled.
 */
package unnamed

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import android.view.WindowManager
import expo.modules.notifybackground.ActionReceiver
import expo.modules.notifybackground.BootReceiver
import expo.modules.notifybackground.ConnectionService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class BackgroundServiceTest {
  private val app = RuntimeEnvironment.getApplication()
  private val host = ExpoHost(app)
  /**
   * The real manager is kept beside its shadow: channels are read from the real one, and posted
   * notifications are read from the shadow.
   */
  private val real = app.getSystemService(NotificationManager::class.java)!!
  private val nm = shadowOf(real)
  /**
   * Only t1 and t2 are accepted, so start() can count how many sockets to expect from the tokens
   * it was given.
   */
  private val server = NotifyServer(listOf("t1", "t2"))
  /**
   * Set only by start(); tests that never start the service leave it null, and close() then skips
   * destroy.
   */
  private var sc: ServiceController<ConnectionService>? = null

  /**
   * Uses commit, which writes synchronously, so the server URL is stored before any module or
   * service reads the store.
   */
  init { NotifyAccountStore.prefs(app).edit().putString("server", server.url()).commit() }

  @After fun close() { sc?.destroy(); server.close() }

  private fun call(name: String, vararg args: Any?) = host.call("NotifyBackground", name, *args)
  private fun acc(userId: String?, token: String?) = mapOf("userId" to userId, "token" to token)
  /**
   * Writes a ConnectionConfig straight to the store without going through configure, so only a
   * later startCommand can notice the change. Account takes the token first and the user id
   * second.
   */
  private fun save(id: String, enabled: Boolean, vararg a: Account) =
    NotifyAccountStore.save(app, ConnectionConfig(id, a.toList(), enabled))
  private fun await(what: String, cond: () -> Boolean) {
    // The range 0..100 is inclusive, so this gives 101 checks with a 50 ms sleep after each miss,
    // about five seconds in all before it fails with the label.
    for (i in 0..100) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(50) }
    throw AssertionError(what)
  }

  /** Configures through the module and lets Android start the service it asked for. */
  private fun start(vararg accounts: Map<String, String?>): ConnectionService {
    call("configure", "u1", accounts.toList(), true)
    // Robolectric does not run started services by itself. This takes the intent that configure
    // queued and builds the service, then calls onCreate and onStartCommand with start id 1.
    sc = Robolectric.buildService(ConnectionService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    // Waits for one socket per accepted token. For example, the accounts t1, t2 and bad wait for
    // two sockets.
    await("connected") { server.sockets.size == accounts.count { it["token"] in server.tokens } }
    return sc!!.get()
  }
  private fun notify(token: String, json: String, id: Int): Notification {
    server.send(token, json)
    await("posted $json") { nm.getNotification(id) != null }
    return nm.getNotification(id)
  }
  /**
   * Reads the messaging-style history from the extras as one Bundle per message.
   */
  private fun messages(n: Notification) =
    n.extras.getParcelableArray(Notification.EXTRA_MESSAGES)!!.map { it as Bundle }

  @Test fun configureSavesAndStartsOrStops() {
    // The assertion below keeps only the first account. The accounts with a blank user id, a null
    // token and an empty token are each dropped.
    call("configure", "u1", listOf(acc("u1", "t1"), acc(" ", "x"), acc("u2", null), acc("u3", "")), true)
    val cfg = NotifyAccountStore.loadAccounts(app)
    assertEquals(listOf(Account("t1", "u1")), cfg.accounts)
    assertEquals(ConnectionService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    // Disabling queues no start, but it does queue a stop.
    call("configure", "u1", listOf(acc("u1", "t1")), false)
    assertNull(shadowOf(app).nextStartedService)
    assertNotNull(shadowOf(app).nextStoppedService)
    // A blank own user id also stops the service, even when enabled is true.
    call("configure", " ", listOf(acc("u1", "t1")), true)
    assertNotNull(shadowOf(app).nextStoppedService)
  }

  @Test fun serviceKeepsOneConnectionPerAccount() {
    val svc = start(acc("u1", "t1"), acc("u2", "t2"))
    assertEquals("background", shadowOf(svc).lastForegroundNotification.channelId)
    for (ch in listOf("calls", "missed-calls", "call-status", "msg2-glass", "msg-silent")) assertNotNull(ch, real.getNotificationChannel(ch))
    val r1 = svc.connections["u1"]!!
    val r2 = svc.connections["u2"]!!
    // The token for u2 changes to t9. The record for u1 must stay the same object, and the old
    // record for u2 must lose its target.
    save("u1", true, Account("t1", "u1"), Account("t9", "u2"))
    sc!!.startCommand(0, 2)
    assertSame(r1, svc.connections["u1"])
    assertNotSame(r2, svc.connections["u2"])
    assertNull(r2.target)
    save("u1", true, Account("t1", "u1"))
    sc!!.startCommand(0, 3)
    assertEquals(setOf("u1"), svc.connections.keys)
    // Changing only the config's own id, from u1 to u2, is expected to rebuild the record for u1.
    save("u2", true, Account("t1", "u1"))
    sc!!.startCommand(0, 4)
    assertNotSame(r1, svc.connections["u1"])
    save("u2", false, Account("t1", "u1"))
    sc!!.startCommand(0, 5)
    assertTrue(shadowOf(svc).isStoppedBySelf)
  }

  @Test fun serverMessages() {
    val svc = start(acc("u1", "t1"))
    val id = "u1:c1".hashCode()
    // Six earlier messages go to chat c1 before the seventh. The expected history on the line
    // after holds six entries, so m1 falls out.
    for (i in 1..6) server.send("t1", """{"type":"notify","title":"Anna","body":"m$i","data":{"chatId":"c1"}}""")
    var n = notify("t1", """{"type":"notify","title":"Anna","body":"Bob: hi","data":{"chatId":"c1"}}""", id)
    // A second wait is needed, because the notification can appear before its history ends with
    // the newest text.
    await("history") { messages(nm.getNotification(id)).last().getCharSequence("text") == "hi" }
    n = nm.getNotification(id)
    assertEquals("msg2-notify", n.channelId)
    // The body "Bob: hi" is expected to be split into sender Bob and text hi.
    assertEquals(listOf("m2", "m3", "m4", "m5", "m6", "hi"), messages(n).map { it.getCharSequence("text").toString() })
    assertEquals("Bob", messages(n).last().getCharSequence("sender").toString())
    assertTrue(n.extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION))
    // The kind urgent is expected on the important channel, with the body as big text. Chat
    // notifications use the hash of userId:chatId as their id.
    n = notify("t1", """{"type":"notify","kind":"urgent","title":"S","body":"b","data":{"chatId":"c2"}}""", "u1:c2".hashCode())
    assertEquals("important", n.channelId)
    assertEquals("b", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
    // Call notifications use the hash of the callId as their id, and they are expected to use
    // CallStyle.
    n = notify("t1", """{"type":"notify","kind":"call","title":"Anna","data":{"callId":"k1","video":"1"}}""", "k1".hashCode())
    assertEquals("calls", n.channelId)
    assertEquals(Notification.CallStyle::class.java.name, n.extras.getString(Notification.EXTRA_TEMPLATE))
    server.send("t1", """{"type":"call:ended","callId":"k1"}""")
    await("call ended") { nm.getNotification("k1".hashCode()) == null }
    // A call with an empty title still posts, and it carries two actions.
    n = notify("t1", """{"type":"notify","kind":"call","title":"","data":{"callId":"k2"}}""", "k2".hashCode())
    assertEquals(2, n.actions.size)
    server.send("t1", """{"type":"ready"}""")
    val rec = svc.connections["u1"]!!
    await("ready") { rec.ready }
    // Bad JSON and a replaced connection's messages are dropped.
    MultiTaskRunnable(rec.target, rec, svc, "{oops", 3).run()
    // rec.start() replaces the record's target. A message that arrives through the old target
    // afterwards must not post anything.
    val old = rec.target
    rec.start()
    MultiTaskRunnable(old, rec, svc, """{"type":"notify","title":"A","body":"x","data":{"chatId":"c5"}}""", 3).run()
    assertNull(nm.getNotification("u1:c5".hashCode()))
  }

  @Test fun declineCancelsAndTellsServer() {
    start(acc("u1", "t1"))
    notify("t1", """{"type":"notify","kind":"call","title":"Anna","data":{"callId":"k1"}}""", "k1".hashCode())
    // The receiver finds the call and the account from the extras. The server logs each incoming
    // frame with the sending token as a prefix.
    ActionReceiver().onReceive(app, Intent().putExtra("callId", "k1").putExtra("userId", "u1"))
    assertNull(nm.getNotification("k1".hashCode()))
    await("decline") { server.received.contains("""t1: {"type":"call:decline","callId":"k1"}""") }
  }

  @Test fun bootStartsOnlyAConfiguredService() {
    // With nothing saved yet, boot starts no service.
    BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    assertNull(shadowOf(app).nextStartedService)
    save("u1", true, Account("t1", "u1"))
    BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    assertNotNull(shadowOf(app).nextStartedService)
  }

  @Test fun clearChatAndCallNotifications() {
    save("u1", true, Account("t1", "u1"), Account("t2", "u2"))
    // Posts directly with ids built the same way the service builds them, so clearing can be
    // checked without a server.
    for (key in listOf("u1:c1", "u2:c1", "u1:c2", "k1")) real.notify(key.hashCode(), Notification())
    call("clearChatNotifications", "c1")
    // Clearing chat c1 removes the notification for every user, and it leaves other chats and
    // calls alone.
    assertEquals(setOf("u1:c2", "k1").map { it.hashCode() }.toSet(), real.activeNotifications.map { it.id }.toSet())
    call("cancelCallNotification", "k1")
    // After the call is cancelled, only the notification for u1:c2 is left.
    assertEquals(1, nm.size())
  }

  @Test fun batteryOptimisation() {
    // Reads the power manager shadow, which starts out with the app not exempted.
    assertEquals(false, call("isIgnoringBatteryOptimizations"))
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    assertEquals(true, call("isIgnoringBatteryOptimizations"))
    assertEquals(true, call("requestIgnoreBatteryOptimizations"))
    assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", shadowOf(app).nextStartedActivity.action)
  }

  @Test fun installUpdate() {
    val uri = "content://${app.packageName}.FileSystemFileProvider/u.apk"
    // Without install permission, the call returns permission and opens the unknown-sources
    // settings screen.
    assertEquals("permission", call("installUpdate", uri))
    assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(app).nextStartedActivity.action)
    shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    assertEquals("opened", call("installUpdate", uri))
    assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
    // A URI outside this app's FileSystemFileProvider authority is rejected.
    assertThrows(IllegalArgumentException::class.java) { call("installUpdate", "content://other/u.apk") }
  }

  @Test fun keepScreenOn() {
    // With no current activity, the module cannot set the flag and returns false.
    assertEquals(false, call("setKeepScreenOn", true))
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    host.currentActivity = activity
    val flags = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON }
    assertEquals(true, call("setKeepScreenOn", true))
    // The window flag change is awaited, not checked at once, which allows for it being applied
    // later on the main looper.
    await("on") { flags() != 0 }
    call("setKeepScreenOn", false)
    await("off") { flags() == 0 }
  }

  @Test fun reconnects() {
    val svc = start(acc("u1", "t1"), acc("u2", "t2"), acc("u3", "bad"))
    val rec = svc.connections["u1"]!!
    val other = svc.connections["u2"]!!
    val refused = svc.connections["u3"]!!
    // The token bad is refused by the server. The record for u3 counts one attempt and holds no
    // target.
    await("refused") { refused.attempts == 1 && refused.target == null }
    // Closing the server side with code 1001 drops the t1 connection.
    server.sockets.remove("t1")!!.close(1001, "bye")
    await("dropped") { rec.attempts == 1 && rec.target == null }
    // Advances the main looper's clock by two seconds, so work posted with a delay up to that can
    // run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    await("reconnected") { server.sockets["t1"] != null }
    server.send("t1", """{"type":"ready"}""")
    await("ready") { rec.ready && rec.attempts == 0 }
    val live = rec.target
    val waiting = other.target
    // A network-available event must restart u2, which never received ready. It must keep the live
    // target of u1, which did.
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.single().onAvailable(ShadowNetwork.newInstance(1))
    await("not-ready record restarted") { other.target !== waiting }
    assertSame(live, rec.target)
  }
}
