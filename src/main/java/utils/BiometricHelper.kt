package utils

/**
 * Biometric login.
 */
object BiometricHelper {

    /** Turning biometric login on (Register) or logging in with it (Authenticate). */
    enum class BiometricMode {
        Register,
        Authenticate
    }
}
