package co.renlevex.oneboarding.network

import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCacheChecking
import co.renlevex.oneboarding.web_service_sl.net.SimpleSoapResult
import co.renlevex.oneboarding.web_service_sl.shutil.SHNetConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call that ends in a server session timeout is sent again once the cache check has renewed the session. */
@RunWith(RobolectricTestRunner::class)
class BaseNetworkTest {

    /** The cache check's answer, as the server's reply would be read into it. */
    private fun cacheCheck(exists: Boolean): ResultCall<SAccountOnBoardingCacheChecking> {
        val reply = SAccountOnBoardingCacheChecking()
        SAccountOnBoardingCacheChecking::class.java.getDeclaredField("isCacheExist").apply { isAccessible = true }.setBoolean(reply, exists)
        return ResultCall.Success(reply)
    }

    /** A reply that comes without its header ends the call in an error instead of leaving the screen waiting. */
    @Test
    fun aReplyWithoutItsHeaderEndsTheCallInAnError() = runBlocking {
        val reply = SHNetConfig().apply { result = "<Envelope><Body><return><isCacheExist>true</isCacheExist></return></Body></Envelope>" }
        val call = withTimeoutOrNull(5_000) {
            awaitCall<SAccountOnBoardingCacheChecking> { it.setClassCast(SAccountOnBoardingCacheChecking::class.java); it.taskEndResult(reply) }
        }
        assertEquals(ResultCall.Error<SAccountOnBoardingCacheChecking>(ErrorRequest.Exception), call)
    }

    @Test
    fun aTimedOutCallIsRetriedOnlyWhileTheServerKeepsTheApplication() = runBlocking {
        val answers = ArrayDeque(listOf<ResultCall<String>>(ResultCall.Failed("ERROR.CCMWS.9999996"), ResultCall.Success("done")))
        assertEquals(ResultCall.Success("done"), autoRetryCall({ answers.removeFirst() }, { cacheCheck(true) }))

        val timedOut = suspend { ResultCall.Failed<String>("WSS_ERROR_00004") }
        assertEquals(ResultCall.Failed<String>("ERROR_CACHE_FALSE"), autoRetryCall(timedOut, { cacheCheck(false) }))
    }

    @Test
    fun otherFailuresAreReturnedWithoutACacheCheck() = runBlocking {
        var checked = false
        val refused = autoRetryCall({ ResultCall.Failed<String>("omni.00025") }, { checked = true; cacheCheck(true) })
        assertEquals(ResultCall.Failed<String>("omni.00025"), refused)
        assertEquals(false, checked)
    }

    /** The screen that asked is gone (its scope cancelled) before the server answers: the late answer is dropped, nothing fails. */
    @Test
    fun anAnswerAfterTheCallerLeftIsDropped() = runBlocking {
        var request: SimpleSoapResult<SAccountOnBoardingCacheChecking>? = null
        var uncaught: Throwable? = null
        val caller = launch(CoroutineExceptionHandler { _, e -> uncaught = e }) {
            awaitCall<SAccountOnBoardingCacheChecking> { request = it }
        }
        yield()
        caller.cancelAndJoin()
        request!!.taskEndResult(SAccountOnBoardingCacheChecking())
        assertEquals(null, uncaught)
    }
}
