/*
 * Drives the ExpoLocalAuthentication module through an ExpoHost under Robolectric, faking the
 * keyguard, package features and the biometric manager and prompt through their shadows. Each test
 * calls module functions by name through call, which forwards to host.callAsync, and then checks
 * the returned Promise's value or code. The prompt helper sets a FragmentActivity as the current
 * activity, locks the keyguard, starts authenticateAsync and unlocks it again, after which a
 * BiometricPrompt must be showing. Tests then end the prompt session through ShadowBiometricPrompt
 * and run idle so the main looper delivers the outcome to the promise.
 */
package unnamed

import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import expo.modules.kotlin.Promise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class LocalAuthenticationTest {
  private val app = RuntimeEnvironment.getApplication()
  private val host = ExpoHost(app)
  /**
   * Shadow of the app's KeyguardManager; tests flip its locked and secure flags to steer what the
   * module reports and when it shows the prompt.
   */
  private val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
  private fun call(name: String, vararg args: Any?) = host.callAsync("ExpoLocalAuthentication", name, *args)
  /**
   * Runs everything queued on the main looper, so prompt callbacks posted there have resolved
   * their promises before the asserts read them.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** Opens the prompt behind a locked keyguard, as authenticateAsync does, and returns its promise. */
  private fun prompt(options: Map<String, Any?>): Promise {
    host.currentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    keyguard.setKeyguardLocked(true)
    val p = call("authenticateAsync", options)
    keyguard.setKeyguardLocked(false) // the prompt is shown on the main thread as the keyguard goes
    assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
    return p
  }

  @Test fun typesAndLevelFromKeyguardAndFeatures() {
    keyguard.setIsDeviceSecure(true)
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FACE, true)
    // A secure keyguard plus fingerprint and face features give the types 4, 1, 2 in that order,
    // and the enrolled level 3.
    assertEquals(listOf(4, 1, 2), call("supportedAuthenticationTypesAsync").value)
    assertEquals(true, call("hasHardwareAsync").value)
    assertEquals(true, call("isEnrolledAsync").value)
    assertEquals(3, call("getEnrolledLevelAsync").value)
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, false)
    assertEquals(1, call("getEnrolledLevelAsync").value) // face with a lock: SECRET
  }

  @Test fun withoutReactContextAnswersNone() {
    // With no React context each query gives its empty answer: types [0], not enrolled, level 0.
    host.reactContext = null
    assertEquals(listOf(0), call("supportedAuthenticationTypesAsync").value)
    assertEquals(false, call("isEnrolledAsync").value)
    assertEquals(0, call("getEnrolledLevelAsync").value)
  }

  @Test fun authenticateSucceedsThroughThePrompt() {
    val p = prompt(mapOf("promptMessage" to "Unlock", "promptSubtitle" to "Your account", "cancelLabel" to "Cancel"))
    val shown = ShadowBiometricPrompt.getCurrentPrompt()!!
    assertEquals(listOf("Unlock", "Your account"), listOf(shown.title, shown.subtitle))
    // Completing the session only queues the callback on the main looper; idle delivers it to the
    // promise.
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    idle()
    assertEquals(mapOf("success" to true), p.value)
  }

  @Test fun errorsAndCancelResolveWithTheirName() {
    var p = prompt(mapOf("promptMessage" to "Unlock"))
    // Cancelling resolves the open promise as user_cancel and adds a warning text.
    host.callAsync("ExpoLocalAuthentication", "cancelAuthenticate")
    idle()
    assertEquals(mapOf("success" to false, "error" to "user_cancel", "warning" to "User canceled the authentication"), p.value)
    p = prompt(mapOf()) // no texts: the app's name is the title
    assertEquals("Notify", ShadowBiometricPrompt.getCurrentPrompt()!!.title)
    // A lockout error resolves with the name lockout and no warning key.
    ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "x")
    idle()
    assertEquals(mapOf("success" to false, "error" to "lockout"), p.value)
    // Locking again after the call, with no unlock in between, counts as the user backing out, so
    // the promise resolves as user_cancel without any prompt session being ended.
    keyguard.setKeyguardLocked(true)
    p = call("authenticateAsync", mapOf<String, Any?>())
    keyguard.setKeyguardLocked(true) // the user backs out of the keyguard
    assertEquals(mapOf("success" to false, "error" to "user_cancel"), p.value)
  }

  @Test fun refusedWithoutActivityOrWhenFallbackIsNotAvailable() {
    // With no current activity the call is refused with ERR_MISSING_ACTIVITY.
    assertEquals("ERR_MISSING_ACTIVITY", call("authenticateAsync", mapOf<String, Any?>()).code)
    host.currentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
    // When the biometric manager cannot authenticate, disabling device fallback leaves no way to
    // authenticate, so the call fails with ERR_DEVICE_FALLBACK_NOT_AVAILABLE.
    biometrics.setCanAuthenticate(false)
    assertEquals("ERR_DEVICE_FALLBACK_NOT_AVAILABLE", call("authenticateAsync", mapOf("disableDeviceFallback" to true)).code)
    biometrics.setCanAuthenticate(true)
    // Once biometrics can authenticate again, the same option shows the prompt, which prompt
    // asserts is present.
    prompt(mapOf("promptMessage" to "Unlock", "disableDeviceFallback" to true))
  }
}
