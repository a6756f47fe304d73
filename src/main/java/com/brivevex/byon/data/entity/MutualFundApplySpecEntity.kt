/*
 * Maps a mutual fund application spec, a product currency and a code, to and from the
 * MutualFundApplySpec domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundApplySpec
import mapper.EntityMapper

/**
 * The fields are var, so they can change after construction, and toModel reads whatever they hold
 * when it is called.
 */
data class MutualFundApplySpecEntity(
    var productCurrency: String? = null,
    var productCode: String? = null
) : EntityMapper<MutualFundApplySpec> {
    /**
     * A null currency or code becomes an empty string.
     */
    override fun toModel(): MutualFundApplySpec {
        return MutualFundApplySpec(
            productCurrency = productCurrency ?: "",
            productCode = productCode ?: ""
        )
    }

    companion object {
        fun fromModel(model: MutualFundApplySpec): MutualFundApplySpecEntity {
            return MutualFundApplySpecEntity(
                productCurrency = model.productCurrency,
                productCode = model.productCode
            )
        }
    }
}
