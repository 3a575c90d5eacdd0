/*
 * Registers the NotifyBackground module. Each JS function passes its fixed action number and its
 * arguments to a new ModuleActionHandler, which does the work. getReactContext hands that work the
 * React context, or fails when it is gone.
 */
package unnamed

import com.facebook.react.bridge.ReactContext
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/** The background Expo module: each function runs one ModuleActionHandler case. */
class BackgroundModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("NotifyBackground")
    Function("installUpdate") { uri: String -> run(0, uri) }
    Function("setKeepScreenOn") { on: Boolean -> run(1, on) }
    Function("configure") { currentId: String, accounts: List<Map<String, Any?>>, enabled: Boolean ->
      run(2, currentId, accounts, enabled)
    }
    Function("clearChatNotifications") { chatId: String -> run(3, chatId) }
    Function("cancelCallNotification") { callId: String -> run(4, callId) }
    Function("isIgnoringBatteryOptimizations") { run(5) }
    Function("requestIgnoreBatteryOptimizations") { run(6) }
  }

  /**
   * A new handler is built for every call; the action number selects its case, for example 2 for
   * configure.
   */
  private fun run(action: Int, vararg args: Any?) = ModuleActionHandler(this, action).invoke(args)

  companion object {
    @JvmStatic
    fun getReactContext(module: BackgroundModule): ReactContext =
      module.appContext.reactContext ?: throw IllegalStateException("The React context is gone")
  }
}
