/*
 * Pairs a tag name with a Question, which defaults to one built by Question's no-argument
 * constructor.
 */
package co.renlevex.oneboarding.model

data class TagQuestion(
        val tagName: String,
        val question: Question = Question()
)
