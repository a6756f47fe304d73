/*
 * Maps a Reason between its nullable storage form and the domain model, with nested description
 * and tips handed to their own entity mappers in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Reason
import com.brivevex.byon.domain.model.Tips

import mapper.EntityMapper

import extensions.orFalse

data class ReasonEntity(
    val description: DescriptionEntity? = null,

    val fee: String? = null,

    val isNeedToLoadAdditionalData: Boolean? = null,

    val tips: TipsEntity? = null
) : EntityMapper<Reason> {
    /**
     * Never yields nulls: a missing description or tips becomes a default instance, a null fee
     * becomes an empty string, and a null flag becomes false through orFalse.
     */
    override fun toModel(): Reason {
        return Reason(
            description = description?.toModel() ?: Description(),
            fee = fee.orEmpty(),
            isNeedToLoadAdditionalData = isNeedToLoadAdditionalData.orFalse(),
            tips = tips?.toModel() ?: Tips()
        )
    }

    companion object {
        fun fromModel(model: Reason): ReasonEntity {
            return ReasonEntity(
                description = DescriptionEntity.fromModel(model.description),
                fee = model.fee,
                isNeedToLoadAdditionalData = model.isNeedToLoadAdditionalData,
                tips = TipsEntity.fromModel(model.tips)
            )
        }
    }
}
