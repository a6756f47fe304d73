/*
 * Three request failure kinds: a server error, no internet, or an exception.
 */
package co.renlevex.oneboarding.util

sealed class ErrorRequest {
    object InternalServer : ErrorRequest()
    object NoInternet : ErrorRequest()
    object Exception : ErrorRequest()
}
