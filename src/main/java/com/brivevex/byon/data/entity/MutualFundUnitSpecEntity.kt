/*
 * Converts between the nullable data-layer record of a mutual fund unit specification and the
 * domain MutualFundUnitSpec, through the EntityMapper contract. toModel replaces each absent field
 * with a fallback. The companion fromModel goes the other way: it copies scalar fields unchanged
 * and passes the source product, destination product and source account to their own entity
 * fromModel functions. The two directions are not exact inverses. A null nested object becomes a
 * no-argument domain instance on the way in, so converting back yields whatever that instance maps
 * to rather than null.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.MutualFundApplyUnit
import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.byon.domain.model.MutualFundUnitSpec
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Every property defaults to null, so a partially filled payload still constructs, and missing
 * values are resolved only later in toModel.
 */
data class MutualFundUnitSpecEntity(
    val mutualFundSourceProduct: MutualFundDetailEntity? = null,
    val mutualFundDestinationProduct: MutualFundApplyUnitEntity? = null,
    val estimatedFeeAmount: BigDecimal? = null,
    val estimatedAmount: BigDecimal? = null,
    val onlineSessionId: String? = null,
    val productId: Int? = null,
    val productCode: String? = null,
    val totalUnit: BigDecimal? = null,
    val sourceAccount: BankAccountEntity? = null,
    val fee: BigDecimal? = null,
    val netAssetValue: BigDecimal? = null,
    val minimumSwitchUnit: BigDecimal? = null,
    val minimumSellUnit: BigDecimal? = null,
    val clientCode: String? = null,
    val minimumUnit: BigDecimal? = null,
    val unitRemaining: BigDecimal? = null
) : EntityMapper<com.brivevex.byon.domain.model.MutualFundUnitSpec> {

    /**
     * Nested objects map through their own toModel and fall back to MutualFundDetail(),
     * MutualFundApplyUnit() or BankAccount() when null. BigDecimal and Int fields pass through
     * orZero and strings through orEmpty. Each field is resolved on its own, so one missing value
     * never stops the rest from mapping.
     */
    override fun toModel(): com.brivevex.byon.domain.model.MutualFundUnitSpec =
        com.brivevex.byon.domain.model.MutualFundUnitSpec(
            mutualFundSourceProduct = this.mutualFundSourceProduct?.toModel() ?: MutualFundDetail(),
            mutualFundDestinationProduct = this.mutualFundDestinationProduct?.toModel() ?: MutualFundApplyUnit(),
            estimatedFeeAmount = estimatedFeeAmount.orZero(),
            estimatedAmount = estimatedAmount.orZero(),
            onlineSessionId = onlineSessionId.orEmpty(),
            productId = productId.orZero(),
            productCode = productCode.orEmpty(),
            totalUnit = totalUnit.orZero(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            fee = fee.orZero(),
            netAssetValue = netAssetValue.orZero(),
            minimumSwitchUnit = minimumSwitchUnit.orZero(),
            minimumSellUnit = minimumSellUnit.orZero(),
            clientCode = clientCode.orEmpty(),
            minimumUnit = minimumUnit.orZero(),
            unitRemaining = unitRemaining.orZero()
        )

    companion object {
        // Scalars are copied as they are; only the three nested objects are converted, each by its
        // entity type's fromModel.
        fun fromModel(model: com.brivevex.byon.domain.model.MutualFundUnitSpec): MutualFundUnitSpecEntity =
            MutualFundUnitSpecEntity(
                mutualFundSourceProduct = MutualFundDetailEntity.fromModel(model.mutualFundSourceProduct),
                mutualFundDestinationProduct = MutualFundApplyUnitEntity.fromModel(model.mutualFundDestinationProduct),
                estimatedFeeAmount = model.estimatedFeeAmount,
                estimatedAmount = model.estimatedAmount,
                onlineSessionId = model.onlineSessionId,
                productId = model.productId,
                productCode = model.productCode,
                totalUnit = model.totalUnit,
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                fee = model.fee,
                netAssetValue = model.netAssetValue,
                minimumSwitchUnit = model.minimumSwitchUnit,
                minimumSellUnit = model.minimumSellUnit,
                clientCode = model.clientCode,
                minimumUnit = model.minimumUnit,
                unitRemaining = model.unitRemaining
            )
    }
}
