// Stand-in for the Expo modules runtime: a module, its definition DSL and the functions it declares.
package expo.modules.kotlin.modules

import android.app.Activity
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.events.OnActivityResultPayload
import expo.modules.kotlin.functions.Queues
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import unnamed.toJs

abstract class Module {
  lateinit var appContext: AppContext
  abstract fun definition(): ModuleDefinition
  fun sendEvent(name: String, body: Map<String, Any?>) {
    // Events are only recorded in the host's list here, whereas Expo's sendEvent emits them to JS
    // listeners.
    synchronized(appContext.host.events) { appContext.host.events.add(name to toJs(body)) }
  }
}

class FunctionDef(val async: Boolean, val types: List<KType>, val body: (List<Any?>) -> Any?) {
  var queue: Queues? = null
  fun runOnQueue(queue: Queues) = apply { this.queue = queue }
}

class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
  var name: String? = null
  val events = mutableListOf<String>()
  val functions = HashMap<String, FunctionDef>()
  var onCreate: (() -> Unit)? = null
  var onDestroy: (() -> Unit)? = null
  var onActivityResult: ((Activity, OnActivityResultPayload) -> Unit)? = null
  init { block() }

  fun Name(name: String) { this.name = name }
  fun Events(vararg names: String) { events += names }
  fun OnCreate(body: () -> Unit) { onCreate = body }
  fun OnDestroy(body: () -> Unit) { onDestroy = body }
  fun OnActivityResult(body: (Activity, OnActivityResultPayload) -> Unit) { onActivityResult = body }
  fun add(name: String, async: Boolean, types: List<KType>, body: (List<Any?>) -> Any?) =
    FunctionDef(async, types, body).also { functions[name] = it }

  fun <R> Function(name: String, body: () -> R) = add(name, false, listOf()) { body() }
  fun <R> AsyncFunction(name: String, body: () -> R) = add(name, true, listOf()) { body() }

  // Functions with arguments are member extensions, so a lambda without parameters picks the member above.
  inline fun <R, reified P0> ModuleDefinition.Function(name: String, crossinline body: (P0) -> R) =
    add(name, false, listOf(typeOf<P0>())) { body(it[0] as P0) }
  /**
   * Arguments are cast here without any check; Expo converts each one to its declared type and
   * rejects the call when it doesn't match.
   */
  inline fun <R, reified P0, reified P1> ModuleDefinition.Function(name: String, crossinline body: (P0, P1) -> R) =
    add(name, false, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }
  inline fun <R, reified P0, reified P1, reified P2> ModuleDefinition.Function(name: String, crossinline body: (P0, P1, P2) -> R) =
    add(name, false, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) { body(it[0] as P0, it[1] as P1, it[2] as P2) }
  // A last parameter of type Promise takes the promise; the function then settles it itself.
  inline fun <R, reified P0> ModuleDefinition.AsyncFunction(name: String, crossinline body: (P0) -> R) =
    add(name, true, listOf(typeOf<P0>())) { body(it[0] as P0) }
  inline fun <R, reified P0, reified P1> ModuleDefinition.AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
    add(name, true, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }
}
