/*
 * Holds the activation-type fields as nullable values and converts them to and from the
 * CardActivationTypeSpec model, with fromModel copying each value in constructor order.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CardActivationTypeSpec
import mapper.EntityMapper
import extensions.orDefault

data class CardActivationTypeSpecEntity(
    val code: String? = null,
    val value: String? = null,
    val description: String? = null,
    val isNeedCardInformation: Boolean? = null
) : EntityMapper<CardActivationTypeSpec> {

    companion object {
        fun fromModel(model: CardActivationTypeSpec): CardActivationTypeSpecEntity {
            return CardActivationTypeSpecEntity(
                model.code,
                model.value,
                model.description,
                model.isNeedCardInformation
            )
        }
    }

    /**
     * Null strings become empty strings and a null isNeedCardInformation takes the orDefault()
     * value, so no null reaches the model.
     */
    override fun toModel(): CardActivationTypeSpec {
        return CardActivationTypeSpec(
            code.orEmpty(),
            value.orEmpty(),
            description.orEmpty(),
            isNeedCardInformation.orDefault()
        )
    }
}
