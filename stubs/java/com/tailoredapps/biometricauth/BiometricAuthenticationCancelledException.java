// Stand-in for the tailoredapps biometric prompt's error: the user cancelled the prompt.
package com.tailoredapps.biometricauth;

public class BiometricAuthenticationCancelledException extends Exception {
}
