/*
 * Username failures: bad characters, a bad format, already taken, or too short.
 */
package co.renlevex.oneboarding.util

sealed class ErrorUserName {
    object InvalidCharacter : ErrorUserName()
    object InvalidFormat : ErrorUserName()
    object AlreadyTaken : ErrorUserName()
    object MinLength : ErrorUserName()
}
