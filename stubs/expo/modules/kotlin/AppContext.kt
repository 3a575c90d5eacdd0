// Stand-in for the Expo modules runtime: the app context a module runs in, and the promise of an async function.
package expo.modules.kotlin

import android.app.Activity
import com.facebook.react.bridge.ReactContext
import unnamed.ExpoHost
import unnamed.toJs

class AppContext(val host: ExpoHost) {
  val reactContext: ReactContext? get() = host.reactContext
  val currentActivity: Activity? get() = host.currentActivity
}

class Promise {
  @Volatile var settled = false
  var value: Any? = null
  var code: String? = null
  var message: String? = null

  fun resolve(value: Any? = null) = settle(toJs(value), null, null)
  fun reject(code: String, message: String?, cause: Throwable?) = settle(null, code, message ?: cause?.message)
  // The code comes from the exception's class: MissingActivityException gives ERR_MISSING_ACTIVITY.
  fun reject(e: Throwable) = reject("ERR_" + e.javaClass.simpleName.removeSuffix("Exception")
    .replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").uppercase(), e.message, e)

  @Synchronized private fun settle(value: Any?, code: String?, message: String?) {
    if (settled) return
    this.value = value; this.code = code; this.message = message; settled = true
  }
}
