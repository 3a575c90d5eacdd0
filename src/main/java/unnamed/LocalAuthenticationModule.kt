/*
 * Exposes device-lock and biometric queries and a biometric prompt to JavaScript as an Expo
 * module. The query functions read keyguard state and package-manager system features, each gated
 * by SDK level, to report supported types, hardware, enrollment and a security level.
 * authenticateAsync checks for a FragmentActivity, optionally checks that strong biometrics or a
 * device credential can authenticate, asks the keyguard to dismiss, and only then builds and shows
 * a BiometricPrompt on the UI thread. Those two checks reject the promise; every later outcome
 * resolves it with a Bundle from createResultBundle, whose success flag tells the caller what
 * happened.
 */
package unnamed

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import expo.modules.kotlin.Promise
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.localauthentication.AuthOptions

class LocalAuthenticationModule : Module() {
  /**
   * Assigned only after authenticate has been called on the UI thread, so it stays null until the
   * first prompt is shown and cancelAuthenticate does nothing before then.
   */
  private var biometricPrompt: BiometricPrompt? = null
  /**
   * Replaced by each authenticateAsync call that gets past the activity check, before the fallback
   * check runs.
   */
  private var promise: Promise? = null
  /**
   * Reset to false when each authentication starts and set to true by OnActivityResult.
   */
  private var activityResultReceived = false
  /**
   * Set to true only on Android P or later when the caller passes disableDeviceFallback as true.
   */
  private var deviceFallbackDisabled = false

  /**
   * Resolved once, on first use. The safe cast yields null when there is no React context, and the
   * requestDismissKeyguard call is then skipped.
   */
  private val keyguardLazy = lazy {
    appContext.reactContext?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
  }

  /**
   * Kotlin's lazy does not cache a thrown exception, so a missing context throws again on every
   * access until a context exists.
   */
  private val packageManagerLazy = lazy {
    val reactContext = appContext.reactContext

    if (reactContext === null) {
      throw IllegalStateException()
    }
    reactContext.packageManager
  }


  override fun definition() = ModuleDefinition {
    Name("ExpoLocalAuthentication")

    // Example: an Android Q device with a PIN and a fingerprint feature but no iris or face
    // feature returns {PASSCODE, FINGERPRINT}. NONE is returned alone when there is no keyguard
    // manager or when no type was found.
    AsyncFunction("supportedAuthenticationTypesAsync") {
      val keyguardManager = getKeyguardManager() ?: return@AsyncFunction setOf(AuthenticationType.NONE)
      val types = mutableListOf<AuthenticationType>()

      // Before Lollipop the passcode check falls back to isKeyguardSecure.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (keyguardManager.isDeviceSecure) {
          types.add(AuthenticationType.PASSCODE)
        }
      } else {
        if (keyguardManager.isKeyguardSecure) {
          types.add(AuthenticationType.PASSCODE)
        }
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
          types.add(AuthenticationType.FINGERPRINT)
        }
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (hasSystemFeature(PackageManager.FEATURE_IRIS)) {
          types.add(AuthenticationType.IRIS)
        }
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (hasSystemFeature(PackageManager.FEATURE_FACE)) {
          types.add(AuthenticationType.FACIAL_RECOGNITION)
        }
      }

      if (types.isEmpty()) {
        types.add(AuthenticationType.NONE)
      }
      types.toSet()
    }

    AsyncFunction("hasHardwareAsync") {
      // Below M this always reports true. From M onward it needs a fingerprint or face feature,
      // and iris alone counts as no hardware.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
          || hasSystemFeature(PackageManager.FEATURE_FACE)
      } else {
        true
      }
    }

    AsyncFunction("isEnrolledAsync") {
      // Reflects only whether a secure lock is set, not whether any biometric is enrolled, and
      // gives false when there is no context.
      getKeyguardManager()?.isDeviceSecure ?: false
    }

    // Later checks override earlier ones: face sets BIOMETRIC_WEAK, a secure lock raises it to
    // SECRET, and a fingerprint or iris feature returns BIOMETRIC_STRONG whether or not a lock is
    // set. Example: a Q device with a face feature and a PIN gives SECRET, and adding a
    // fingerprint feature gives BIOMETRIC_STRONG.
    AsyncFunction("getEnrolledLevelAsync") {
      val keyguardManager = getKeyguardManager() ?: return@AsyncFunction SecurityLevel.NONE.value
      var securityLevel = SecurityLevel.NONE.value

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (hasSystemFeature(PackageManager.FEATURE_FACE)) {
          securityLevel = SecurityLevel.BIOMETRIC_WEAK.value
        }
      }

      when {
        // From Lollipop on, this branch is taken even when the device is not secure, so
        // isKeyguardSecure is consulted only below Lollipop.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->
          if (keyguardManager.isDeviceSecure) {
            securityLevel = SecurityLevel.SECRET.value
          }
        keyguardManager.isKeyguardSecure -> securityLevel = SecurityLevel.SECRET.value
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
          return@AsyncFunction SecurityLevel.BIOMETRIC_STRONG.value
        }
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (hasSystemFeature(PackageManager.FEATURE_IRIS)) {
          return@AsyncFunction SecurityLevel.BIOMETRIC_STRONG.value
        }
      }

      securityLevel
    }

    AsyncFunction("authenticateAsync") p@{ options: AuthOptions, promise: Promise ->
      val context = appContext.currentActivity

      if (context !is FragmentActivity) {
        promise.reject(MissingActivityException())
        return@p
      }

      this@LocalAuthenticationModule.promise = promise

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (options.disableDeviceFallback == true) {
          val biometricManager = BiometricManager.from(context)
          // Passes only when strong biometrics or a device credential can authenticate right now;
          // otherwise the call rejects before any prompt is built.
          if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            != BiometricManager.BIOMETRIC_SUCCESS) {
            promise.reject(DeviceFallbackNotAvailableException())
            return@p
          }
        }
      }

      val authenticationCallback: BiometricPrompt.AuthenticationCallback =
        object : BiometricPrompt.AuthenticationCallback() {
          override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            promise.resolve(createResultBundle(null, null))
          }

          // A single unrecognised attempt leaves the prompt open for retries, so it does not
          // settle the promise.
          override fun onAuthenticationFailed() {}
          override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Errors resolve instead of rejecting. Only cancellation and missing enrollment add a
            // warning next to the mapped error name.
            val errorName = getErrorName(errorCode)
            var warning: String? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE_1_1 && errorCode == BiometricPrompt.ERROR_CANCELED) {
              warning = "User canceled the authentication"
            } else if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
              warning = "No biometrics enrolled on this device"
            }

            promise.resolve(createResultBundle(errorName, warning))
          }
        }

      // Cleared before the keyguard request so that a result from an earlier flow is not counted
      // for this one.
      activityResultReceived = false

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (options.disableDeviceFallback == true) {
          deviceFallbackDisabled = true
        }
      }

      // The prompt appears only after the keyguard is dismissed. A failed or cancelled dismissal
      // resolves as unsuccessful with no warning.
      keyguardLazy.value?.requestDismissKeyguard(context, object : KeyguardManager.KeyguardDismissCallback() {
        override fun onDismissSucceeded() {
          // Built and shown on the main thread, where cancelAuthenticate runs too. Callbacks arrive
          // on the main executor passed below.
          context.runOnUiThread {
            val biometricPromptInfo = BiometricPrompt.PromptInfo.Builder().apply {
              val cancelLabel = options.cancelLabel
              // From R on, a device credential is always allowed. Example: on API 29 with
              // disableDeviceFallback true this is false and the cancel label becomes the negative
              // button; on API 30 it stays true.
              val deviceCredentialAllowed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                options.disableDeviceFallback != true
              // A null or empty label leaves the negative button unset, and so does an allowed
              // device credential, which the prompt offers in its place.
              if (!cancelLabel.isNullOrEmpty() && !deviceCredentialAllowed) {
                setNegativeButtonText(cancelLabel)
              }

              if (deviceCredentialAllowed) {
                setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
              }

              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Confirmation defaults to required when the option is absent.
                setConfirmationRequired(options.requireConfirmation ?: true)
              }

              // Without a message the app's name is the title, which must not be empty.
              setTitle(options.promptMessage ?: context.applicationInfo.loadLabel(context.packageManager))
              setSubtitle(options.promptSubtitle)
              // The prompt message is used for both the title and the description.
              setDescription(options.promptMessage)
            }.build()

            // Callbacks run on the activity's main executor, on the same thread that created the
            // prompt.
            BiometricPrompt(context, context.mainExecutor, authenticationCallback).apply {
              authenticate(biometricPromptInfo)
              biometricPrompt = this
            }
          }
        }

        override fun onDismissError() {
          promise.resolve(createResultBundle(getErrorName(ERROR_UNKNOWN), null))
        }

        override fun onDismissCancelled() {
          promise.resolve(createResultBundle(getErrorName(ERROR_USER_CANCELED), null))
        }
      })
    }

    AsyncFunction("cancelAuthenticate") {
      biometricPrompt?.cancelAuthentication()
    }.runOnQueue(Queues.MAIN)

    OnActivityResult { _, _ ->
      activityResultReceived = true
    }
  }

  /**
   * Throws IllegalStateException, through packageManagerLazy, when there is no React context.
   */
  private fun hasSystemFeature(featureName: String): Boolean {
    return packageManagerLazy.value.hasSystemFeature(featureName)
  }

  private fun getKeyguardManager(): KeyguardManager? {
    val reactContext = appContext.reactContext

    if (reactContext === null) {
      // Reports the missing context and returns null, which each caller maps to its NONE or false
      // result.
      ReactContextMissing.report()
      return null
    }

    return reactContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
  }

  companion object {
    /**
     * Example: error "x" with no warning gives {success: false, error: "x"}; null for both gives
     * {success: true}, and null keys are left out.
     */
    private fun createResultBundle(error: String? = null, warning: String? = null): Bundle {
      val resultMap = Bundle()

      resultMap.putBoolean("success", error == null)
      if (error != null) {
        resultMap.putString("error", error)
      }
      if (warning != null) {
        resultMap.putString("warning", warning)
      }
      return resultMap
    }
  }
}
