package summary

import journey.JourneyType

/**
 * A screen told when the customer is done with its summary (ConfirmSummaryFragment's confirm
 * button): for the account [selected] of the summary, or, for the card screens, the summary
 * dialog [tag] is closed.
 */
interface ConfirmSummaryListener {
    fun onAccountDismissed(selected: String, journeyType: JourneyType) {}

    fun onDialogDismissed(tag: String?, journeyType: JourneyType?) {}
}
