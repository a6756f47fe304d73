/*
 * Carries the last question and answer codes plus an isBio flag.
 */
package co.renlevex.oneboarding.model.request

data class RequestOccupationQuestion(
        val lastQuestionCode: String,
        val lastAnswerCode: String,
        val isBio: Boolean
)
