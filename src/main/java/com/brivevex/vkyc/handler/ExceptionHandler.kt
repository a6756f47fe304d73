package com.brivevex.vkyc.handler

import com.brivevex.vkyc.ui.BaseCallActivity
import io.ktor.util.KtorExperimentalAPI
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi

@KtorExperimentalAPI @ExperimentalCoroutinesApi
class ExceptionHandler(private val activity: BaseCallActivity): Thread.UncaughtExceptionHandler {

    /**
     * Handle Uncaught Exception
     * @param thread Thread
     * @param ex Throwable
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        when (ex) {
            is IOException -> {
                // Matched by exact text; any other IOException, including one with a null message,
                // goes to showError.
                if (ex.message.equals("Software caused connection abort"))
                    activity.onDisconnect(true)
                else
                    activity.showError()
            }
            else -> activity.showError()
        }
    }

}
