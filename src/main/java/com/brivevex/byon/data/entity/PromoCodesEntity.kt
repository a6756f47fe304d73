/*
 * Wraps a list of promo codes and converts it element by element through PromoCodeEntity in both
 * directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PromoCodes
import mapper.EntityMapper

/**
 * PromoCodesEntity
 *
 * @property promoCodes [List] of [PromoCodeEntity]
 */
data class PromoCodesEntity(
    val promoCodes: List<PromoCodeEntity>? = null
) : EntityMapper<PromoCodes> {

    override fun toModel() = PromoCodes(
        promoCodes = promoCodes?.map { it.toModel() } ?: emptyList()
    )

    companion object {
        fun fromModel(model: PromoCodes) = PromoCodesEntity(
            promoCodes = model.promoCodes.map { PromoCodeEntity.fromModel(it) }
        )
    }
}
