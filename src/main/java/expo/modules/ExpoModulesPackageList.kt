package expo.modules

import expo.modules.kotlin.modules.Module
import unnamed.BackgroundModule
import unnamed.LocalAuthenticationModule
import unnamed.ProximityModule

/** The app's Expo modules, as the runtime registers them. */
object ExpoModulesPackageList {
  @JvmStatic
  fun getModulesList(): List<Class<out Module>> = listOf(
    BackgroundModule::class.java,
    ProximityModule::class.java,
    LocalAuthenticationModule::class.java,
  )
}
