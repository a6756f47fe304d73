/*
 * Carries a customer's risk-profile details together with the available fund categories and
 * products, and maps them to and from InvestmentProductInquiryEntity. Each product is handed to
 * RemoteProductMutualFund's own conversion.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestmentProductInquiryEntity
import json.JsonFieldName
import mapper.EntityFactory
import mapper.ToEntity

data class RemoteMutualFundInquiry(
    @JsonFieldName("riskProfileNasabah") val customerRiskProfile: String? = null,
    @JsonFieldName("riskProfileNasabahDesc") val customerRiskProfileDescription: String? = null,
    val lastUpdateRiskProfile: String? = null,
    val isInvestmentApproved: Boolean? = null,
    val categories: List<String>? = null,
    val products: List<RemoteProductMutualFund>? = null,
) : ToEntity<InvestmentProductInquiryEntity> {
    /**
     * Positional arguments must follow the entity constructor order. The categories list is passed
     * through unconverted.
     */
    override fun toEntity(): InvestmentProductInquiryEntity {
        // A null products list stays null and an empty one maps to an empty list. Otherwise each
        // element is converted in its original order.
        return InvestmentProductInquiryEntity(
            customerRiskProfile,
            customerRiskProfileDescription,
            lastUpdateRiskProfile,
            isInvestmentApproved,
            categories,
            products?.map { it.toEntity() },
        )
    }

    companion object :
        EntityFactory<InvestmentProductInquiryEntity?, RemoteMutualFundInquiry> {
        /**
         * A null entity gives null for every field, including products, because the safe calls
         * stop before map runs.
         */
        override fun fromEntity(
            input: InvestmentProductInquiryEntity?,
        ): RemoteMutualFundInquiry {
            return RemoteMutualFundInquiry(
                input?.customerRiskProfile,
                input?.customerRiskProfileDescription,
                input?.lastUpdateRiskProfile,
                input?.isInvestmentApproved,
                input?.categories,
                input?.products?.map { RemoteProductMutualFund.fromEntity(it) },
            )
        }
    }
}
