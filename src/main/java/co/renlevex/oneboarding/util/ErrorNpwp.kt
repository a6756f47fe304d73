/*
 * Two NPWP field failures: empty, or a wrong length.
 */
package co.renlevex.oneboarding.util

sealed class ErrorNpwp{
    object Empty: ErrorNpwp()
    object NpwpLength: ErrorNpwp()
}
