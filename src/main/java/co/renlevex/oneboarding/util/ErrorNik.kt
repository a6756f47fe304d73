/*
 * Two NIK field failures: empty, or a wrong length.
 */
package co.renlevex.oneboarding.util

sealed class ErrorNik {
    object Empty : ErrorNik()
    object NikLength : ErrorNik()
}
