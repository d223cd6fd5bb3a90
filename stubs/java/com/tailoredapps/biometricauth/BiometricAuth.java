// Stand-in for the tailoredapps biometric prompt: it reports fingerprint hardware and enrolment,
// and asks in a plain dialog whose buttons answer as a recognised finger or as a cancel.
package com.tailoredapps.biometricauth;

import android.app.Activity;
import android.app.AlertDialog;

import io.reactivex.Completable;

public class BiometricAuth {

    private final Activity activity;

    private BiometricAuth(Activity activity) {
        this.activity = activity;
    }

    /** The flag is accepted for the callers' sake and changes nothing here. */
    public static BiometricAuth create(Activity activity, boolean useFallback) {
        return new BiometricAuth(activity);
    }

    public boolean getHasFingerprintHardware() {
        return true;
    }

    public boolean getHasFingerprintsEnrolled() {
        return true;
    }

    /** Completes on the dialog's OK; fails with BiometricAuthenticationCancelledException on its negative button. */
    public Completable authenticate(CharSequence title, CharSequence subtitle, CharSequence description,
                                    CharSequence prompt, CharSequence notRecognizedErrorText,
                                    CharSequence negativeButtonText) {
        return Completable.create(emitter -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(subtitle + "\n" + description + "\n" + prompt)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> emitter.onComplete())
                .setNegativeButton(negativeButtonText,
                        (dialog, which) -> emitter.onError(new BiometricAuthenticationCancelledException()))
                .show());
    }
}
