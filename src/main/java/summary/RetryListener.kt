package summary

import journey.JourneyType

/** A screen that asks its server again when its summary's call failed and the user retries. */
interface RetryListener {
    fun onRetryRequested(message: String?, journeyType: JourneyType?)
}
