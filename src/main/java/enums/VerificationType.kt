package enums

/**
 * How a login is verified.
 */
enum class VerificationType {
    UNSPECIFIED,
    SMS,
    OTP_TOKEN
}
