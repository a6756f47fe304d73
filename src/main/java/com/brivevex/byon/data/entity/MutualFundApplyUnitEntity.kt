/*
 * Converts between a data-layer record of one mutual fund product, whose fields may all be null,
 * and the domain MutualFundApplyUnit model. toModel replaces absent values with defaults, and the
 * companion fromModel copies model fields back without changes, so the two directions are not
 * exact inverses.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundApplyUnit
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every property defaults to null, so fromModel or any other caller can leave fields out.
 */
data class MutualFundApplyUnitEntity(
    val clientId: String? = null,
    val clientCode: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productCategory: String? = null,
    val productRiskProfile: String? = null,
    val percentage: BigDecimal? = null,
    val accountCurrency: String? = null,
    val accountNumber: String? = null,
    val suitabilityBit: Boolean? = null,
    val netAssetValueAmount: BigDecimal? = null,
    val netAssetValueDateInIso: String? = null,
    val minimumRemainUnit: BigDecimal? = null,
    val icon: String? = null,
) : EntityMapper<MutualFundApplyUnit> {
    /**
     * String fields use the standard orEmpty, so a null productCode reaches the model as an empty
     * string. BigDecimal and Boolean fields go through the orZero and orFalse helpers instead.
     */
    override fun toModel(): MutualFundApplyUnit {
        return MutualFundApplyUnit(
            clientId = clientId.orEmpty(),
            clientCode = clientCode.orEmpty(),
            productCode = productCode.orEmpty(),
            productName = productName.orEmpty(),
            productCategory = productCategory.orEmpty(),
            productRiskProfile = productRiskProfile.orEmpty(),
            percentage = percentage.orZero(),
            accountCurrency = accountCurrency.orEmpty(),
            accountNumber = accountNumber.orEmpty(),
            suitabilityBit = suitabilityBit.orFalse(),
            netAssetValueAmount = netAssetValueAmount.orZero(),
            netAssetValueDateInIso = netAssetValueDateInIso.orEmpty(),
            minimumRemainUnit = minimumRemainUnit.orZero(),
            icon = icon.orEmpty()
        )
    }

    companion object {
        /**
         * Copies each field with no defaulting. Nulls do not survive a round trip: clientId null
         * becomes an empty string in toModel, and fromModel then keeps that empty string rather
         * than null.
         */
        fun fromModel(model: MutualFundApplyUnit): MutualFundApplyUnitEntity {
            return MutualFundApplyUnitEntity(
                clientId = model.clientId,
                clientCode = model.clientCode,
                productCode = model.productCode,
                productName = model.productName,
                productCategory = model.productCategory,
                productRiskProfile = model.productRiskProfile,
                percentage = model.percentage,
                accountCurrency = model.accountCurrency,
                accountNumber = model.accountNumber,
                suitabilityBit = model.suitabilityBit,
                netAssetValueAmount = model.netAssetValueAmount,
                netAssetValueDateInIso = model.netAssetValueDateInIso,
                minimumRemainUnit = model.minimumRemainUnit,
                icon = model.icon,
            )
        }
    }
}
