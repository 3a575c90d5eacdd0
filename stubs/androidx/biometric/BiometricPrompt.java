// Stand-in for androidx.biometric's BiometricPrompt: hands the prompt to the device's own
// (android.hardware.biometrics.BiometricPrompt), which shows it and reports the user's answer.
package androidx.biometric;

import android.hardware.biometrics.BiometricConstants;
import android.os.CancellationSignal;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import java.util.concurrent.Executor;

public class BiometricPrompt {
    public static final int ERROR_HW_UNAVAILABLE = BiometricConstants.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    public static final int ERROR_UNABLE_TO_PROCESS = BiometricConstants.BIOMETRIC_ERROR_UNABLE_TO_PROCESS;
    public static final int ERROR_TIMEOUT = BiometricConstants.BIOMETRIC_ERROR_TIMEOUT;
    public static final int ERROR_NO_SPACE = BiometricConstants.BIOMETRIC_ERROR_NO_SPACE;
    public static final int ERROR_CANCELED = BiometricConstants.BIOMETRIC_ERROR_CANCELED;
    public static final int ERROR_LOCKOUT = BiometricConstants.BIOMETRIC_ERROR_LOCKOUT;
    public static final int ERROR_LOCKOUT_PERMANENT = BiometricConstants.BIOMETRIC_ERROR_LOCKOUT_PERMANENT;
    public static final int ERROR_USER_CANCELED = BiometricConstants.BIOMETRIC_ERROR_USER_CANCELED;
    public static final int ERROR_NO_BIOMETRICS = BiometricConstants.BIOMETRIC_ERROR_NO_BIOMETRICS;
    public static final int ERROR_HW_NOT_PRESENT = BiometricConstants.BIOMETRIC_ERROR_HW_NOT_PRESENT;
    public static final int ERROR_NEGATIVE_BUTTON = BiometricConstants.BIOMETRIC_ERROR_NEGATIVE_BUTTON;
    public static final int ERROR_NO_DEVICE_CREDENTIAL = BiometricConstants.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL;

    private final FragmentActivity activity;
    private final Executor executor;
    private final AuthenticationCallback callback;
    private CancellationSignal signal;

    public BiometricPrompt(FragmentActivity activity, Executor executor, AuthenticationCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    public void authenticate(PromptInfo info) {
        // As the library's fragment transaction does, it refuses any thread but the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called from the main thread");
        android.hardware.biometrics.BiometricPrompt.Builder b = new android.hardware.biometrics.BiometricPrompt.Builder(activity)
                .setTitle(info.title).setSubtitle(info.subtitle).setDescription(info.description)
                .setConfirmationRequired(info.confirmationRequired);
        if (info.negativeButtonText != null) {
            b.setNegativeButton(info.negativeButtonText, executor,
                    (d, w) -> callback.onAuthenticationError(ERROR_NEGATIVE_BUTTON, info.negativeButtonText));
        }
        if (info.allowedAuthenticators != 0) b.setAllowedAuthenticators(info.allowedAuthenticators);
        signal = new CancellationSignal();
        b.build().authenticate(signal, executor, new android.hardware.biometrics.BiometricPrompt.AuthenticationCallback() {
            @Override public void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult r) {
                callback.onAuthenticationSucceeded(new AuthenticationResult());
            }
            @Override public void onAuthenticationFailed() { callback.onAuthenticationFailed(); }
            @Override public void onAuthenticationError(int code, CharSequence message) { callback.onAuthenticationError(code, message); }
        });
    }

    public void cancelAuthentication() {
        if (signal != null) signal.cancel();
    }

    /**
     * This result is empty, unlike androidx's, which also gives the crypto object and the
     * authentication type.
     */
    public static class AuthenticationResult {}

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {}
        public void onAuthenticationSucceeded(AuthenticationResult result) {}
        public void onAuthenticationFailed() {}
    }

    public static class PromptInfo {
        CharSequence title, subtitle, description, negativeButtonText;
        boolean confirmationRequired = true;
        int allowedAuthenticators;

        public static class Builder {
            private final PromptInfo info = new PromptInfo();
            public Builder setTitle(CharSequence t) { info.title = t; return this; }
            public Builder setSubtitle(CharSequence t) { info.subtitle = t; return this; }
            public Builder setDescription(CharSequence t) { info.description = t; return this; }
            public Builder setNegativeButtonText(CharSequence t) { info.negativeButtonText = t; return this; }
            public Builder setConfirmationRequired(boolean c) { info.confirmationRequired = c; return this; }
            public Builder setAllowedAuthenticators(int a) { info.allowedAuthenticators = a; return this; }
            /**
             * This build checks nothing. androidx's build throws IllegalArgumentException when the
             * title is empty, or when the negative button text is missing and device credential is
             * not allowed.
             */
            public PromptInfo build() { return info; }
        }
    }
}
