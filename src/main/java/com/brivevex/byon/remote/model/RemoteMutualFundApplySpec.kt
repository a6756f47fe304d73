/*
 * Holds a mutual fund product's currency and code and copies both unchanged to and from
 * MutualFundApplySpecEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundApplySpecEntity

/**
 * Both fields are var, so they can be changed after construction, unlike the other remote models
 * here.
 */
data class RemoteMutualFundApplySpec(
    var productCurrency: String? = null,
    var productCode: String? = null
) {

    fun toEntity(): MutualFundApplySpecEntity {
        return MutualFundApplySpecEntity(
            productCurrency = productCurrency,
            productCode = productCode
        )
    }

    companion object {
        /**
         * A null entity gives a spec with both fields null.
         */
        fun fromEntity(entity: MutualFundApplySpecEntity?): RemoteMutualFundApplySpec {
            return RemoteMutualFundApplySpec(
                productCurrency = entity?.productCurrency,
                productCode = entity?.productCode
            )
        }
    }
}
