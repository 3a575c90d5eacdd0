package unnamed

import android.util.Log
import androidx.biometric.BiometricPrompt
import expo.modules.kotlin.types.Enumerable

/** The JS side reads these by value: FINGERPRINT 1, FACIAL_RECOGNITION 2, IRIS 3. */
enum class AuthenticationType(val value: Int) : Enumerable {
  NONE(0), FINGERPRINT(1), FACIAL_RECOGNITION(2), IRIS(3), PASSCODE(4)
}

enum class SecurityLevel(val value: Int) : Enumerable {
  NONE(0), SECRET(1), BIOMETRIC_WEAK(2), BIOMETRIC_STRONG(3)
}

class MissingActivityException : Exception("No activity to show the authentication prompt over")

class DeviceFallbackNotAvailableException : Exception("Authentication without the device fallback is not available")

const val ERROR_UNKNOWN = -1
const val ERROR_USER_CANCELED = BiometricPrompt.ERROR_USER_CANCELED

/** The error name the JS side receives for a prompt error code. */
fun getErrorName(code: Int): String = when (code) {
  BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> "user_cancel"
  BiometricPrompt.ERROR_HW_NOT_PRESENT, BiometricPrompt.ERROR_HW_UNAVAILABLE,
  BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> "not_available"
  BiometricPrompt.ERROR_NO_BIOMETRICS -> "not_enrolled"
  BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> "lockout"
  BiometricPrompt.ERROR_NO_SPACE -> "no_space"
  BiometricPrompt.ERROR_TIMEOUT -> "timeout"
  BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> "unable_to_process"
  else -> "unknown"
}

object ReactContextMissing {
  fun report() {
    Log.w("ExpoLocalAuthentication", "The React context is missing; answering without the keyguard")
  }
}
