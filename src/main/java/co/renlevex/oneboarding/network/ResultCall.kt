/*
 * Represents a call's outcome: success with data, failure with a status code and message, or an
 * error wrapping an ErrorRequest.
 */
package co.renlevex.oneboarding.network

import co.renlevex.oneboarding.util.ErrorRequest

sealed class ResultCall<out T> {
    data class Success<T>(val data: T) : ResultCall<T>()
    data class Failed<T>(val statusCode: String, val statusMessage: String = ""): ResultCall<T>()
    data class Error<T>(val errorRequest: ErrorRequest) : ResultCall<T>()
}
