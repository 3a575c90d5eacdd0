// Stand-in for androidx.biometric's BiometricManager: asks the device's own BiometricManager.
package androidx.biometric;

import android.content.Context;

public class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = android.hardware.biometrics.BiometricManager.BIOMETRIC_SUCCESS;
    private final android.hardware.biometrics.BiometricManager device;

    private BiometricManager(android.hardware.biometrics.BiometricManager device) {
        this.device = device;
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context.getSystemService(android.hardware.biometrics.BiometricManager.class));
    }

    public int canAuthenticate(int authenticators) {
        // The platform's canAuthenticate(int) exists only from API 30; androidx's version also
        // answers on older releases.
        return device.canAuthenticate(authenticators);
    }

    public interface Authenticators {
        int BIOMETRIC_STRONG = android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG;
        int DEVICE_CREDENTIAL = android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL;
    }
}
