/*
 * Maps the retail SBN dashboard between its nullable entity form and the SbnRetailDashboard domain
 * model. The risk profile goes through FieldEntity and each listed product through
 * SbnRetailOrderProductEntity in both directions. The ISO date stays a plain string and is never
 * parsed here.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.SbnRetailDashboard
import mapper.EntityMapper
import decimals.DecimalDefaults

data class SbnRetailDashboardEntity(
    val riskProfileLastUpdateDateInIso : String? = null,
    val riskProfile : FieldEntity? = null,
    val listProduct : List<SbnRetailOrderProductEntity>? = null,
    val countProduct : Int? = null,
    val countEarlyRedeem : Int? = null
) : EntityMapper<SbnRetailDashboard> {
    /**
     * A missing risk profile becomes a default Field() and a missing product list becomes empty.
     * Both counts are passed through DecimalDefaults.orZero before reaching the model.
     */
    override fun toModel(): SbnRetailDashboard {
        return SbnRetailDashboard(
            riskProfileLastUpdateDateInIso = riskProfileLastUpdateDateInIso ?: "",
            riskProfile = riskProfile?.toModel() ?: Field(),
            countProduct = DecimalDefaults.orZero(countProduct),
            listProduct = listProduct?.map { it.toModel() } ?: emptyList(),
            countEarlyRedeem = DecimalDefaults.orZero(countEarlyRedeem)
        )
    }

    companion object {
        /**
         * The counts are copied straight from the model, without the conversion toModel applies.
         */
        fun fromModel(model : SbnRetailDashboard) : SbnRetailDashboardEntity {
            return SbnRetailDashboardEntity(
                riskProfileLastUpdateDateInIso = model.riskProfileLastUpdateDateInIso,
                riskProfile = FieldEntity.fromModel(model.riskProfile),
                countProduct = model.countProduct,
                listProduct = model.listProduct.map {
                    SbnRetailOrderProductEntity.fromModel(it)
                },
                countEarlyRedeem = model.countEarlyRedeem
            )
        }
    }
}
