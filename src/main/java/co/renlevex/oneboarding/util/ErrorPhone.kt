/*
 * Phone field failures: a wrong leading number, length out of range, empty, already used, an OTP
 * failure, or the same number.
 */
package co.renlevex.oneboarding.util

sealed class ErrorPhone {
    object StartIdNumber : ErrorPhone()
    object MinCharacter : ErrorPhone()
    object MaxCharacter : ErrorPhone()
    object Empty : ErrorPhone()
    object PhoneNumberUsed : ErrorPhone()
    object InvalidPhoneOtp : ErrorPhone()
    object SamePhoneNumber : ErrorPhone()
}
