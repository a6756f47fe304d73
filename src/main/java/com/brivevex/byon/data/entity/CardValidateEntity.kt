/*
 * Maps card validation data between the entity and the domain model, passing the nested activation
 * spec through CardActivationSpecEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CardActivationSpec
import com.brivevex.byon.domain.model.CardValidate
import mapper.EntityMapper

data class CardValidateEntity(
    val spec: CardActivationSpecEntity? = null,
    val tncCode: String? = null
) : EntityMapper<CardValidate> {
    companion object {
        fun fromModel(model: CardValidate): CardValidateEntity {
            return CardValidateEntity(
                    spec = CardActivationSpecEntity.fromModel(model.spec),
                    tncCode = model.tncCode
            )
        }
    }

    /**
     * A missing spec becomes a CardActivationSpec built with its default arguments, and a null
     * tncCode becomes an empty string.
     */
    override fun toModel(): CardValidate {
        return CardValidate(
                spec = spec?.toModel() ?: CardActivationSpec(),
                tncCode = tncCode.orEmpty()
        )
    }
}
