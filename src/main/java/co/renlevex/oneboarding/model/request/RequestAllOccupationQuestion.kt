/*
 * Immutable request model holding a single required Boolean flag, isBio.
 */
package co.renlevex.oneboarding.model.request

data class RequestAllOccupationQuestion(
    val isBio: Boolean
)
