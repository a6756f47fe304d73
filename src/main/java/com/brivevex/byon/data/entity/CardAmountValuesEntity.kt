/*
 * Carries the minimum, maximum and multiple limits as nullable BigDecimals and maps them to and
 * from CardAmountValues, keeping the same positional order both ways.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CardAmountValues
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

data class CardAmountValuesEntity(
    val minimumLimit: BigDecimal? = null,
    val maximumLimit: BigDecimal? = null,
    val multipleLimit: BigDecimal? = null
) : EntityMapper<CardAmountValues> {

    companion object {
        fun fromModel(model: CardAmountValues): CardAmountValuesEntity {
            return CardAmountValuesEntity(
                model.minimumLimit,
                model.maximumLimit,
                model.multipleLimit
            )
        }
    }

    /**
     * Each null limit is replaced by orDefault(), so an entity built with no arguments yields a
     * model whose three limits all hold that default.
     */
    override fun toModel(): CardAmountValues {
        return CardAmountValues(
            minimumLimit.orDefault(),
            maximumLimit.orDefault(),
            multipleLimit.orDefault()
        )
    }
}
