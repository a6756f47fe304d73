package otp

/**
 * What an SMS code is asked for; the server words the message by it.
 */
enum class OtpCategory {
    UNSPECIFIED,
    LOGIN_BINDING,
    PIN_ACTIVATION,
    CHANGE_EMAIL,
    VIRTUAL_DEBIT_CARD
}
