package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestmentProductEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Model that represents the investment product data received from the remote server.
 *
 * @property productId product ID.
 * @property productName product name.
 * @property productCode product code.
 * @property netAssetValuePrice net asset value price.
 * @property currency the currency.
 * @property performance the yearly performance percentage.
 * @property isRiskProfileMatch flag indicating if the product matches the user's risk profile.
 * @property iconUrl url to the product icon.
 * @property iconBase64 optional base64 encoded icon for the product.
 * @property productCategory category of the product.
 * @property riskProfile risk profile of the product.
 * @property maturityDate the date when the product matures, if applicable.
 * @property accountName account name for the product.
 * @property description a detailed description of the product.
 */
data class RemoteInvestmentProduct(
    val productId: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    @JsonFieldName("navAmount")
    val netAssetValuePrice: BigDecimal? = null,
    @JsonFieldName("productCcy")
    val currency: String? = null,
    @JsonFieldName("yearPerformancePercent")
    val performance: BigDecimal? = null,
    @JsonFieldName("suitabilityBit")
    val isRiskProfileMatch: Boolean? = null,
    @JsonFieldName("urlIconMI")
    val iconUrl: String? = null,
    val iconBase64: String? = null,
    val productCategory: String? = null,
    @JsonFieldName("productRiskProfile")
    val riskProfile: String? = null,
    val maturityDate: String? = null,
    val accountName: String? = null,
    val description: String? = null,
) {

    /**
     * Converts this remote product model to a local [InvestmentProductEntity].
     *
     * This method maps each field of the product model to its corresponding field in the
     * [InvestmentProductEntity] data structure.
     *
     * @return An [InvestmentProductEntity] that contains the same data as this product model.
     *
     * @see RemoteInvestmentProduct
     * @see InvestmentProductEntity
     */
    fun toEntity(): InvestmentProductEntity =
        com.brivevex.byon.data.entity.InvestmentProductEntity(
            productId = productId,
            productName = productName,
            productCode = productCode,
            netAssetValuePrice = netAssetValuePrice,
            currency = currency,
            performance = performance,
            isRiskProfileMatch = isRiskProfileMatch,
            iconUrl = iconUrl,
            iconBase64 = iconBase64,
            productCategory = productCategory,
            riskProfile = riskProfile,
            maturityDate = maturityDate,
            accountName = accountName,
            description = description
        )

    /**
     * Companion object for [RemoteInvestmentProduct].
     *
     * Used to convert local entities into the remote model.
     */
    companion object {

        /**
         * Converts a local entity representation of an [RemoteInvestmentProduct] to a model.
         *
         * This method maps each field of the [InvestmentProductEntity] to its corresponding
         * field in the [RemoteInvestmentProduct] model. A null entity yields a model with all fields null.
         *
         * @param entity The [InvestmentProductEntity] to convert.
         * @return A [RemoteInvestmentProduct] that contains the same data as the entity.
         *
         * @see InvestmentProductEntity
         * @see RemoteInvestmentProduct
         */
        fun fromEntity(entity: InvestmentProductEntity?): RemoteInvestmentProduct =
            RemoteInvestmentProduct(
                productId = entity?.productId,
                productName = entity?.productName,
                productCode = entity?.productCode,
                netAssetValuePrice = entity?.netAssetValuePrice,
                currency = entity?.currency,
                performance = entity?.performance,
                isRiskProfileMatch = entity?.isRiskProfileMatch,
                iconUrl = entity?.iconUrl,
                iconBase64 = entity?.iconBase64,
                productCategory = entity?.productCategory,
                riskProfile = entity?.riskProfile,
                maturityDate = entity?.maturityDate,
                accountName = entity?.accountName,
                description = entity?.description
            )
    }
}
