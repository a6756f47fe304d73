/*
 * Maps an error status between its nullable-field entity form and the ErrorStatus domain model, in
 * both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ErrorStatus
import mapper.EntityMapper

data class ErrorStatusEntity(
    val identifier: String? = null,

    val code: String? = null,

    val message: String? = null,
) : EntityMapper<ErrorStatus> {
    companion object {
        fun fromModel(model: ErrorStatus) = with(model) {
            // Arguments are positional, so they must stay in identifier, code, message order to
            // match the constructor.
            ErrorStatusEntity(identifier, code, message)
        }
    }

    override fun toModel() = ErrorStatus(
        identifier = identifier.orEmpty(),
        code = code.orEmpty(),
        message = message.orEmpty()
    )
}
