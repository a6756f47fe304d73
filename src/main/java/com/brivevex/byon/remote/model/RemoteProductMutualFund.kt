/*
 * Maps a mutual fund product between its Gson-deserialized remote shape and
 * InvestmentProductEntity, in both directions. toEntity copies each property one to one into the
 * entity. fromEntity in the companion builds the remote shape back from an entity, so one product
 * can pass between the network form and the data layer form either way. Every property is nullable
 * with a null default, so a key missing from the JSON leaves its property null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestmentProductEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Properties with SerializedName are read from and written to the key named in the annotation; for
 * example, "navAmount" fills netAssetValuePrice. Properties without it use their own names as
 * keys.
 */
data class RemoteProductMutualFund(
    val prodId: String? = null,
    val prodName: String? = null,
    val prodCode: String? = null,
    @SerializedName("navAmount")
    val netAssetValuePrice: BigDecimal? = null,
    @SerializedName("prodCcy")
    val currency: String? = null,
    @SerializedName("yearPerformancePercent")
    val performance : BigDecimal? = null,
    @SerializedName("suitabilityBit")
    val isRiskProfileMatch: Boolean? = null,
    @SerializedName("urlIconMI")
    val iconUrl: String? = null,
    val iconBase64: String? = null,
    val productCategory: String? = null,
    @SerializedName("productRiskProfile")
    val riskProfile: String? = null
) {

    // region Mapping
    fun toEntity() = InvestmentProductEntity(
        productId = prodId,
        productName = prodName,
        productCode = prodCode,
        netAssetValuePrice = netAssetValuePrice,
        currency = currency,
        performance = performance,
        isRiskProfileMatch = isRiskProfileMatch,
        iconUrl = iconUrl,
        iconBase64 = iconBase64,
        productCategory = productCategory,
        riskProfile = riskProfile
    )

    companion object {

        // Accepts a null entity: each safe call then yields null, giving an instance whose
        // properties are all null instead of throwing.
        fun fromEntity(entity: InvestmentProductEntity?) = RemoteProductMutualFund(
            prodId = entity?.productId,
            prodName =  entity?.productName,
            prodCode = entity?.productCode,
            netAssetValuePrice = entity?.netAssetValuePrice,
            currency = entity?.currency,
            performance = entity?.performance,
            isRiskProfileMatch = entity?.isRiskProfileMatch,
            iconUrl = entity?.iconUrl,
            iconBase64 = entity?.iconBase64,
            productCategory = entity?.productCategory,
            riskProfile = entity?.riskProfile
        )

    }
    //endregion

}
