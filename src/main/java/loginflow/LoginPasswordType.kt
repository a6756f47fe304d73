package loginflow

/**
 * What the password screen is for: logging in, or confirming the user (e.g. before turning
 * biometric login on).
 */
enum class LoginPasswordType {
    LOGIN,
    VERIFY
}
