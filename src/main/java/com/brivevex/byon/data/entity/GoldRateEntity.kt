/*
 * Maps a gold rate quote between its nullable data form and the domain GoldRate. toModel fills
 * each missing field with a fallback, including a default Tips. fromModel copies the fields back
 * and converts tips through TipsEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldRate
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal

data class GoldRateEntity(
    val price: BigDecimal? = null,
    val status: String? = null,
    val percent: BigDecimal? = null,
    val tips: TipsEntity? = null,
    val isAvailable: Boolean? = null,
) : EntityMapper<GoldRate> {

    override fun toModel(): GoldRate {
        return GoldRate(
            price = price.orZero(),
            status = status.orEmpty(),
            percent = percent.orZero(),
            tips = tips?.toModel() ?: Tips(),
            isAvailable = isAvailable.orFalse(),
        )
    }

    companion object {
        fun fromModel(model: GoldRate): GoldRateEntity {
            return GoldRateEntity(
                price = model.price,
                status = model.status,
                percent = model.percent,
                tips = TipsEntity.fromModel(model.tips),
                isAvailable = model.isAvailable,
            )
        }
    }
}
