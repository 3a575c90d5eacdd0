/*
 * Exposes call-effect functions and a proximity guard to JavaScript as an Expo module. Every
 * function except setProximityGuard forwards to CallService, whose appContext is set in OnCreate,
 * so those calls depend on module creation having run first. setProximityGuard registers or
 * unregisters a shared ProximityListener on the system proximity sensor. Stopping, whether called
 * directly or on destroy, emits a final near=false event if the guard was active and clears the
 * keep-screen-on window flag on the UI thread.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.WindowManager
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class ProximityModule : Module() {
  /**
   * One instance is reused so that unregisterListener removes exactly what registerListener added.
   */
  private val listener = ProximityListener(this)
  private var sensorManager: SensorManager? = null
  /**
   * Becomes true only after a proximity sensor was found and registered.
   */
  private var listening = false

  override fun definition() = ModuleDefinition {
    Name("NotifyCallEffects")
    Events("onProximity")

    OnCreate { CallService.appContext = appContext }

    Function("setVoice") { voice: String -> setVoice(voice) }
    Function("setBackgroundMode") { mode: String -> setBackgroundMode(mode) }
    Function("setCallVolumeKeys") { enabled: Boolean -> setCallVolumeKeys(enabled) }
    // Scales JavaScript's 0–1 value to a percent and truncates it: 0.257 becomes 25.
    Function("setPeerVolume") { volume: Double -> setPeerVolume((volume*100).toInt()) }
    Function("setBackgroundImage") { base64: String? ->
      setBackgroundImage(base64)
    }
    Function("startCallRecording") { source: Int, baseUri: String? ->
      return@Function startCallRecording(source, baseUri)
    }
    AsyncFunction("stopCallRecording") { promise: Promise ->
      stopCallRecording(promise)
    }
    Function("setProximityGuard") { enabled: Boolean -> setProximityGuard(enabled) }

    OnDestroy {
      stopListening()
    }
  }

private fun setVoice(voice: String): Boolean {
  return CallService.setVoice(voice)
}

private fun setPeerVolume(volumePercent: Int): Boolean {
  return CallService.setPeerVolume(volumePercent)
}

private fun setCallVolumeKeys(enabled: Boolean): Boolean {
  return CallService.setCallVolumeKeys(enabled)
}

private fun setBackgroundMode(mode: String) {
  CallService.setBackgroundMode(mode)
}

private fun setBackgroundImage(base64: String?): Boolean {
  return CallService.setBackgroundImage(base64)
}

private fun startCallRecording(
  source: Int,
  baseUri: String?
): Boolean {
  return CallService.startCallRecording(source, baseUri)
}

private fun stopCallRecording(promise: Promise) {
  CallService.stopCallRecording(promise)
}

private fun setProximityGuard(enabled: Boolean): Boolean {
  if (enabled) {
    startListening()
  } else {
    stopListening()
  }
  // Reports whether the guard ended up active, so enabling on a device without a proximity sensor
  // returns false.
  return listening
}

private fun startListening() {
  sensorManager = appContext.reactContext?.getSystemService(Context.SENSOR_SERVICE) as SensorManager

  // A null sensor skips registration and leaves listening unchanged.
  val proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)

  proximitySensor?.also { sensor ->
    sensorManager?.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    listening = true
  }
}

  private fun stopListening() {
  sensorManager?.unregisterListener(listener)
  sensorManager = null

  // The closing near=false event is sent only if a sensor had been registered, so repeated stops
  // do not repeat it.
  if (listening) {
    sendEvent("onProximity", mapOf(
      "near" to false
    ))
  }
  listening = false

  // Without an activity the keep-screen-on flag is left as it is. Window changes run on the UI
  // thread.
  val activity = appContext.currentActivity ?: return
  activity.runOnUiThread {
    val window = activity.window ?: return@runOnUiThread
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }
}
}
