// Stand-in for the React Native host and the JS side, which register the app's Expo modules
// (expo.modules.kotlin stand-ins beside) and call their functions by name.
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
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.events.OnActivityResultPayload
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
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

class ExpoHost(context: Context, classes: List<Class<out Module>> = ExpoModulesPackageList.getModulesList()) {
  // React Native's package list registers react-native-webrtc's module on the same context.
  var reactContext: ReactContext? = ReactContext(context).apply { addNativeModule(WebRTCModule()) }
  var currentActivity: Activity? = null
  val events = mutableListOf<Pair<String, Any?>>()
  val modules = LinkedHashMap<String, Pair<Module, ModuleDefinition>>()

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
  fun callAsync(module: String, name: String, vararg args: Any?): Promise {
    val f = function(module, name)
    val promise = Promise()
    val withPromise = f.types.lastOrNull()?.classifier == Promise::class
    val run = Runnable {
      try {
        val a = convertArgs(if (withPromise) f.types.dropLast(1) else f.types, args, name)
        if (withPromise) f.body(a + promise) else promise.resolve(f.body(a))
      } catch (e: Throwable) {
        promise.reject(e)
      }
    }
    // A function on any queue other than MAIN runs at once on the calling thread here, whereas
    // Expo runs it on its own background queue.
    if (f.queue == Queues.MAIN) Handler(Looper.getMainLooper()).post(run) else run.run()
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
    // Expo creates the record without constructor arguments and then fills only its @Field
    // properties. Here the primary constructor takes any matching keys, annotated or not, and a
    // missing parameter that is not optional fails conversion unless its type is nullable.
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
