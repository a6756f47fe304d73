/*
 * Maps an investment product inquiry between this remote model and InvestmentProductInquiryEntity
 * in both directions. The scalar fields and the categories list copy across as they are, while
 * each product is converted through RemoteInvestmentProduct's own toEntity and fromEntity. Every
 * field defaults to null, so missing keys leave fields null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestmentProductInquiryEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the two risk-profile fields from the keys riskProfileNasabah and
 * riskProfileNasabahDesc; the other fields use their property names as keys.
 */
data class RemoteBondsProductInquiry(
    @SerializedName("riskProfileNasabah")
    val customerRiskProfile: String? = null,
    @SerializedName("riskProfileNasabahDesc")
    val customerRiskProfileDescription: String? = null,
    val lastUpdateRiskProfile: String? = null,
    val isInvestmentApproved: Boolean? = null,
    val categories: List<String>? = null,
    val products: List<RemoteInvestmentProduct>? = null,
    val footnote: String? = null,
) {
    /**
     * A null products list stays null rather than becoming empty, and an empty list maps to an
     * empty list.
     */
    fun toEntity() = InvestmentProductInquiryEntity(
        customerRiskProfile = customerRiskProfile,
        customerRiskProfileDescription = customerRiskProfileDescription,
        lastUpdateRiskProfile = lastUpdateRiskProfile,
        isInvestmentApproved = isInvestmentApproved,
        categories = categories,
        products = products?.map { it.toEntity() },
        footnote = footnote,
    )

    companion object {
        // A null entity, or a null products list inside it, ends the safe-call chain, so those
        // fields come back null.
        fun fromEntity(entity: InvestmentProductInquiryEntity?): RemoteBondsProductInquiry {
            return RemoteBondsProductInquiry(
                customerRiskProfile = entity?.customerRiskProfile,
                customerRiskProfileDescription = entity?.customerRiskProfileDescription,
                lastUpdateRiskProfile = entity?.lastUpdateRiskProfile,
                isInvestmentApproved = entity?.isInvestmentApproved,
                categories = entity?.categories,
                products = entity?.products?.map { product ->
                    RemoteInvestmentProduct.fromEntity(product)
                },
                footnote = entity?.footnote,
            )
        }
    }
}
