/*
 * Two email field failures: empty, or the text has a wrong format.
 */
package co.renlevex.oneboarding.util

sealed class ErrorEmail {
    object InvalidFormat : ErrorEmail()
    object Empty : ErrorEmail()
}
