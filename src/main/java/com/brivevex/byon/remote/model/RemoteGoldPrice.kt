/*
 * Holds a gold price entry (a title with buy and sell amounts) as read from JSON and copies it
 * field by field to and from GoldPriceEntity. Every field is nullable and defaults to null, so a
 * missing JSON field leaves that value null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldPriceEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter

data class RemoteGoldPrice(
    val title: String? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val buy: BigDecimal? = null,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val sell: BigDecimal? = null,
) {

    override fun toString(): String {

        return "RemoteGoldPrice(title=$title, buy=$buy, sell=$sell)"
    }

    companion object {
        /**
         * If the entity is null, the result has title, buy and sell all null.
         */
        fun fromEntity(
            entity: GoldPriceEntity?,
        ): RemoteGoldPrice {
            return RemoteGoldPrice(
                title = entity?.title,
                buy = entity?.buy,
                sell = entity?.sell,
            )
        }
    }

    fun toEntity(): GoldPriceEntity {
        return GoldPriceEntity(
            title = title,
            buy = buy,
            sell = sell,
        )
    }
}
