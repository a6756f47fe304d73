/*
 * Turns callback-based SOAP requests into suspend functions that return a ResultCall. awaitCall
 * suspends the caller and hands block a SimpleSoapResult. That callback's end methods resume the
 * coroutine as Success, as Failed with the header's status code and message, or as Error.
 * autoRetryCall wraps such a call. Only when the call fails with a status in
 * BaseActivity.LIST_ERROR_TIMEOUT does it run the retry request before deciding whether to run
 * block a second time.
 */
package co.renlevex.oneboarding.network

import android.util.Log
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCacheChecking
import co.renlevex.oneboarding.web_service_sl.interf.SHINetResult
import co.renlevex.oneboarding.web_service_sl.net.SimpleSoapResult
import co.renlevex.oneboarding.web_service_sl.type.SHENetErrorType
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The coroutine stays suspended until block starts the request and one of the callback's end
 * methods fires; each resume passes an empty cancellation handler.
 */
suspend fun <T : SoapShareBaseBean> awaitCall(block: (SimpleSoapResult<T>) -> Unit): ResultCall<T> = suspendCancellableCoroutine {

    val callback = object : SimpleSoapResult<T>() {
        override fun isSkipError(): Boolean {
            return true
        }

        override fun taskEndServerError(t: T) {
            it.resume(ResultCall.Failed(t.obHeader.statusCode, t.obHeader.statusMessage)) { }
        }

        override fun taskEndError(netResult: SHINetResult?) {
            it.resume(ResultCall.Error(getErrorRequest(netResult))) { }
        }

        override fun taskEndResult(t: T) {
            it.resume(ResultCall.Success(t)) { }
        }

        // A null result, and any error type other than server-unavailable or no-internet, becomes
        // ErrorRequest.Exception.
        fun getErrorRequest(netResult: SHINetResult?): ErrorRequest {
            return if(netResult == null) {
                ErrorRequest.Exception
            }else {
                when(netResult.netErrorType) {
                    SHENetErrorType.SERVER_UNAVAILABLE -> ErrorRequest.InternalServer
                    SHENetErrorType.NO_INTERNET -> ErrorRequest.NoInternet
                    SHENetErrorType.EXCEPTION -> ErrorRequest.Exception
                    else -> ErrorRequest.Exception
                }
            }
        }
    }

    block.invoke(callback)
}


// On a timeout status, checks the cache with retry and then runs the call again.
suspend fun <T> autoRetryCall(
    block: suspend () -> ResultCall<T>,
    retry: suspend () -> ResultCall<SAccountOnBoardingCacheChecking>): ResultCall<T> {
    val call = block()
    // Success, Error and non-timeout Failed results are returned unchanged, so block runs at most
    // twice.
    if(call is ResultCall.Failed && BaseActivity.LIST_ERROR_TIMEOUT.contains(call.statusCode)) {

        return when(val resultRetry = retry()) {
            is ResultCall.Success -> {
                Log.d("Retry success", "cache ${resultRetry.data.isCacheExist}" )
                // Only a missing cache stops the rerun; a retry that returns Failed or Error still
                // runs block again.
                if(resultRetry.data.isCacheExist) {
                    block() }
                else ResultCall.Failed("ERROR_CACHE_FALSE")
            }
            is ResultCall.Failed -> {
                Log.d("Retry failed", "failed retry" )
                block()
            }
            is ResultCall.Error -> {
                Log.d("Retry error", "error retry" )
                block()
            }
        }

    } else return call
}
