// Stand-in for the tailoredapps biometric prompt's error: authentication failed, with the reason.
package com.tailoredapps.biometricauth;

public class BiometricAuthenticationException extends Exception {

    private final CharSequence errorString;

    public BiometricAuthenticationException(CharSequence errorString) {
        super(String.valueOf(errorString));
        this.errorString = errorString;
    }

    public CharSequence getErrorString() {
        return errorString;
    }
}
