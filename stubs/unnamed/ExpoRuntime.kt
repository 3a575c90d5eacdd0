// Stand-in for the Expo modules runtime (up4 module, zp4 definition DSL, ai5 promise, cn5 queues) and,
// in ExpoHost, for the React Native host and the JS side that registers the modules and calls their functions by name.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ReactContext
import com.oney.WebRTCModule.WebRTCModule
import expo.modules.ExpoModulesPackageList
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.Enumerable
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KType
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.typeOf

abstract class up4 {
  lateinit var appContext: AppContext
  abstract fun definition(): zp4
  fun sendEvent(name: String, body: Map<String, Any?>) {
    synchronized(appContext.host.events) { appContext.host.events.add(name to toJs(body)) }
  }
}

class AppContext(val host: ExpoHost) {
  val reactContext: ReactContext? get() = host.reactContext
  @get:JvmName("d") val currentActivity: Activity? get() = host.currentActivity
}

enum class cn5 { MAIN }

class OnActivityResultPayload(val requestCode: Int, val resultCode: Int, val data: Intent?)

class FunctionDef(val async: Boolean, val types: List<KType>, val body: (List<Any?>) -> Any?) {
  var queue: cn5? = null
  fun runOnQueue(queue: cn5) = apply { this.queue = queue }
}

class zp4(block: zp4.() -> Unit) {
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
}

// Functions with arguments are extensions, so a lambda without parameters picks the member above.
inline fun <R, reified P0> zp4.Function(name: String, crossinline body: (P0) -> R) =
  add(name, false, listOf(typeOf<P0>())) { body(it[0] as P0) }
inline fun <R, reified P0, reified P1> zp4.Function(name: String, crossinline body: (P0, P1) -> R) =
  add(name, false, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }
inline fun <R, reified P0, reified P1, reified P2> zp4.Function(name: String, crossinline body: (P0, P1, P2) -> R) =
  add(name, false, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) { body(it[0] as P0, it[1] as P1, it[2] as P2) }
// A last parameter of type ai5 takes the promise; the function then settles it itself.
inline fun <R, reified P0> zp4.AsyncFunction(name: String, crossinline body: (P0) -> R) =
  add(name, true, listOf(typeOf<P0>())) { body(it[0] as P0) }
inline fun <R, reified P0, reified P1> zp4.AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
  add(name, true, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }

class ai5 {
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

class ArgumentCastException(message: String) : IllegalArgumentException(message)

/** Values as the JS side receives them: enums as their value, bundles and maps as maps, collections as lists. */
fun toJs(v: Any?): Any? = when (v) {
  null, Unit -> null
  is Enumerable -> toJs(v.javaClass.getMethod("getValue").invoke(v))
  is Bundle -> v.keySet().associateWith { toJs(v.get(it)) }
  is Map<*, *> -> v.entries.associate { it.key.toString() to toJs(it.value) }
  is Iterable<*> -> v.map(::toJs)
  else -> v
}

class ExpoHost(context: Context, classes: List<Class<out up4>> = ExpoModulesPackageList.getModulesList()) {
  // React Native's package list registers react-native-webrtc's module on the same context.
  var reactContext: ReactContext? = ReactContext(context).apply { addNativeModule(WebRTCModule()) }
  var currentActivity: Activity? = null
  val events = mutableListOf<Pair<String, Any?>>()
  val modules = LinkedHashMap<String, Pair<up4, zp4>>()

  init {
    for (c in classes) {
      val module = c.getDeclaredConstructor().newInstance().also { it.appContext = AppContext(this) }
      val def = module.definition()
      modules[def.name ?: c.simpleName] = module to def
      def.onCreate?.invoke()
    }
  }

  private fun function(module: String, name: String) =
    modules.getValue(module).second.functions[name] ?: throw IllegalArgumentException("$module.$name is not a function")

  /** Calls a sync Function; bad arguments throw as they would in JS. */
  fun call(module: String, name: String, vararg args: Any?): Any? {
    val f = function(module, name)
    require(!f.async) { "$module.$name is async" }
    return toJs(f.body(convertArgs(f.types, args, name)))
  }

  /** Calls an AsyncFunction: on its queue (MAIN posts to the main looper) or at once; read the returned promise. */
  fun callAsync(module: String, name: String, vararg args: Any?): ai5 {
    val f = function(module, name)
    val promise = ai5()
    val withPromise = f.types.lastOrNull()?.classifier == ai5::class
    val run = Runnable {
      try {
        val a = convertArgs(if (withPromise) f.types.dropLast(1) else f.types, args, name)
        if (withPromise) f.body(a + promise) else promise.resolve(f.body(a))
      } catch (e: Throwable) {
        promise.reject(e)
      }
    }
    if (f.queue == cn5.MAIN) Handler(Looper.getMainLooper()).post(run) else run.run()
    return promise
  }

  fun activityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
    modules.values.forEach { it.second.onActivityResult?.invoke(activity, OnActivityResultPayload(requestCode, resultCode, data)) }

  fun destroy() = modules.values.forEach { it.second.onDestroy?.invoke() }

  private fun convertArgs(types: List<KType>, args: Array<out Any?>, name: String): List<Any?> {
    if (args.size > types.size) throw ArgumentCastException("$name takes ${types.size} arguments, got ${args.size}")
    return types.mapIndexed { i, t -> convert(args.getOrNull(i), t, "$name argument $i") }
  }

  fun convert(v: Any?, t: KType?, what: String): Any? {
    if (t == null) return v
    if (v == null) return if (t.isMarkedNullable) null else throw ArgumentCastException("$what is required")
    val k = t.classifier as KClass<*>
    try {
      return when {
        k == Int::class -> (v as Number).toInt()
        k == Long::class -> (v as Number).toLong()
        k == Double::class -> (v as Number).toDouble()
        k == Uri::class -> Uri.parse(v as String)
        k.isSubclassOf(Enumerable::class) -> k.java.enumConstants.firstOrNull { sameJs(toJs(it), v) }
          ?: throw ArgumentCastException("$what: '$v' is not a ${k.simpleName}")
        k.isSubclassOf(Record::class) -> record(k, v as Map<*, *>)
        k == List::class -> (v as Iterable<*>).map { convert(it, t.arguments[0].type, what) }
        k.isInstance(v) -> v
        else -> throw ClassCastException()
      }
    } catch (e: ClassCastException) {
      throw ArgumentCastException("$what: cannot cast ${v.javaClass.simpleName} to ${k.simpleName}")
    }
  }

  private fun sameJs(a: Any?, b: Any) = a == b || (a is Number && b is Number && a.toDouble() == b.toDouble())

  /** Builds a record through its constructor, then sets its other @Field properties given in the map. */
  fun record(k: KClass<*>, map: Map<*, *>): Any {
    val ctor = k.primaryConstructor!!
    val args = ctor.parameters.filter { map.containsKey(it.name) || !it.isOptional }
      .associateWith { convert(map[it.name], it.type, "${k.simpleName}.${it.name}") }
    val obj = ctor.callBy(args)
    for (p in k.memberProperties) {
      if (p is KMutableProperty1<*, *> && map.containsKey(p.name) && ctor.parameters.none { it.name == p.name } &&
        p.javaField?.isAnnotationPresent(Field::class.java) == true) {
        p.setter.call(obj, convert(map[p.name], p.returnType, "${k.simpleName}.${p.name}"))
      }
    }
    return obj
  }
}
