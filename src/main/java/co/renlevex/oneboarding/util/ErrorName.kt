/*
 * Name field failures: empty, too short, non-letters, or special characters.
 */
package co.renlevex.oneboarding.util

sealed class ErrorName {
    object Empty : ErrorName()
    object MinCharacter : ErrorName()
    object LetterOnly : ErrorName()
    object SpecialCharacter : ErrorName()
}
