package expo.modules

import unnamed.BackgroundModule
import unnamed.LocalAuthenticationModule
import unnamed.ProximityModule
import unnamed.up4

/** The app's Expo modules, as the runtime registers them. */
object ExpoModulesPackageList {
  @JvmStatic
  fun getModulesList(): List<Class<out up4>> = listOf(
    BackgroundModule::class.java,
    ProximityModule::class.java,
    LocalAuthenticationModule::class.java,
  )
}
