package summary

import journey.JourneyType

/** A screen told when the customer accepts its summary (ConfirmSummaryFragment's confirm button). */
interface SummaryCallback {
    fun onAccepted(value: String, journeyType: JourneyType)
}

/** A screen told when the customer asks to try its failed step again. */
interface ErrorListener {
    fun onErrorAction(message: String?, type: JourneyType?)
}
