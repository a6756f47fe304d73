/*
 * Maps a gold verification result, a base date string and a BigDecimal price, between entity and
 * model. toModel turns a missing date into an empty string and a missing price into the value from
 * orDefault.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldVerify
import extensions.orDefault
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * Entity for [GoldVerify].
 *
 */
data class GoldVerifyEntity(
    val baseDateInIso: String? = null,
    val price: BigDecimal? = null
) : EntityMapper<GoldVerify> {
    override fun toModel(): GoldVerify = GoldVerify(
        baseDateInIso = baseDateInIso.orEmpty(),
        price = price.orDefault()
    )

    companion object {
        fun fromModel(model: GoldVerify) = GoldVerifyEntity(
            baseDateInIso = model.baseDateInIso,
            price = model.price
        )
    }
}
