/*
 * Holds an investment product as a record whose fields may all be null, and converts it to and
 * from the InvestmentProduct domain model. toModel replaces each absent text field with an empty
 * string and passes the numeric and flag fields through orZero() and orFalse(). fromModel copies
 * every model field across with no defaulting.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InvestmentProduct
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every property defaults to null, so an instance can be built from only the fields present; for
 * example, InvestmentProductEntity(productId = "A1") leaves the other thirteen null.
 */
data class InvestmentProductEntity(
    val productId: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    val netAssetValuePrice: BigDecimal? = null,
    val currency: String? = null,
    val performance: BigDecimal? = null,
    val isRiskProfileMatch: Boolean? = null,
    val iconUrl: String? = null,
    val iconBase64: String? = null,
    val productCategory: String? = null,
    val riskProfile: String? = null,
    val maturityDate: String? = null,
    val accountName: String? = null,
    val description: String? = null
) : EntityMapper<InvestmentProduct> {

    /**
     * Builds the model by named argument. After this step a null and a genuinely empty value can
     * no longer be told apart, because a null productName becomes "" just as an empty one stays
     * "".
     */
    override fun toModel(): InvestmentProduct {
        return InvestmentProduct(
            productId = productId ?: "",
            productName = productName ?: "",
            productCode = productCode ?: "",
            netAssetValuePrice = netAssetValuePrice.orZero(),
            currency = currency ?: "",
            performance = performance.orZero(),
            isRiskProfileMatch = isRiskProfileMatch.orFalse(),
            iconUrl = iconUrl ?: "",
            iconBase64 = iconBase64 ?: "",
            productCategory = productCategory ?: "",
            riskProfile = riskProfile ?: "",
            maturityDate = maturityDate ?: "",
            accountName = accountName ?: "",
            description = description ?: ""
        )
    }

    companion object {
        /**
         * Stores each model value as is, so all null handling for this type lives only in toModel.
         */
        fun fromModel(model: InvestmentProduct): InvestmentProductEntity {
            return InvestmentProductEntity(
                productId = model.productId,
                productName = model.productName,
                productCode = model.productCode,
                netAssetValuePrice = model.netAssetValuePrice,
                currency = model.currency,
                performance = model.performance,
                isRiskProfileMatch = model.isRiskProfileMatch,
                iconUrl = model.iconUrl,
                iconBase64 = model.iconBase64,
                productCategory = model.productCategory,
                riskProfile = model.riskProfile,
                maturityDate = model.maturityDate,
                accountName = model.accountName,
                description = model.description
            )
        }
    }
}
