package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import expo.modules.kotlin.modules.Module

/** Sends each proximity reading as "onProximity"; near is a distance below the sensor's far value. */
class ProximityListener(private val module: Module) : SensorEventListener {
  override fun onSensorChanged(event: SensorEvent) {
    module.sendEvent("onProximity", mapOf("near" to (event.values[0] < event.sensor.maximumRange)))
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
