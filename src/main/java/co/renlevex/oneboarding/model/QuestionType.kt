/*
 * Enumerates the input kinds a Question can take; Question defaults to SELECTION.
 */
package co.renlevex.oneboarding.model

enum class QuestionType {
    SELECTION,
    TEXT,
    NUMBER,
    DATE
}
