/*
 * Maps ApplyTakaSpec between its nullable entity form and the domain model: toModel fills absent
 * values through orEmpty and orZero, and fromModel copies the three fields back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ApplyTakaSpec
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

data class ApplyTakaSpecEntity(
    val minimumAmount: BigDecimal? = null,
    val email: String? = null,
    var multiplier: BigDecimal? = null
) : EntityMapper<ApplyTakaSpec> {
    override fun toModel(): ApplyTakaSpec {
        return ApplyTakaSpec(
            minimumAmount = minimumAmount.orZero(),
            email = email.orEmpty(),
            multiplier = multiplier.orZero()
        )
    }

    companion object {
        fun fromModel(model: ApplyTakaSpec) = ApplyTakaSpecEntity(
            minimumAmount = model.minimumAmount,
            email = model.email,
            multiplier = model.multiplier
        )
    }
}
