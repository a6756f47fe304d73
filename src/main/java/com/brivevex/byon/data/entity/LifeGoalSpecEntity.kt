/*
 * Maps a life goal's product specification between its nullable entity form and the domain
 * LifeGoalSpec.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.LifeGoalSpec
import mapper.EntityMapper

data class LifeGoalSpecEntity(
        val code: String? = null,
        val productCode: String? = null,
        val accountNumber: String? = null,
        val productType: String? = null,
        val productCurrency: String? = null,
        val category: String? = null
) : EntityMapper<LifeGoalSpec> {
    /**
     * The six fields pass through positionally in declaration order, with each null replaced by an
     * empty string, so reordering the constructor parameters would swap values silently.
     */
    override fun toModel(): LifeGoalSpec =
            LifeGoalSpec(code ?: "", productCode
                    ?: "", accountNumber ?: "", productType ?: "", productCurrency
                    ?: "", category ?: "")

    companion object {
        // Passes the same six fields back in the same order.
        fun fromModel(model: LifeGoalSpec): LifeGoalSpecEntity =
                LifeGoalSpecEntity(model.code, model.productCode, model.accountNumber, model.productType, model.productCurrency, model.category)
    }
}
