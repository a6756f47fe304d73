/*
 * Holds the result of an investment product inquiry (risk profile details, an approval flag,
 * category names and products) and maps it to and from InvestmentProductInquiry. Nested products
 * are converted one by one through InvestmentProductEntity's own toModel and fromModel, so their
 * null handling follows that class.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InvestmentProductInquiry
import mapper.EntityMapper
import extensions.orFalse

data class InvestmentProductInquiryEntity(
    val customerRiskProfile: String? = null,
    val customerRiskProfileDescription: String? = null,
    val lastUpdateRiskProfile: String? = null,
    val isInvestmentApproved: Boolean? = null,
    val categories: List<String>? = null,
    val products: List<InvestmentProductEntity>? = null,
    val footnote: String? = null
) : EntityMapper<InvestmentProductInquiry> {

    /**
     * A null categories or products list becomes an empty list rather than null. When products is
     * present, each entry goes through InvestmentProductEntity.toModel, so two entities yield two
     * models with their own nulls defaulted.
     */
    override fun toModel(): InvestmentProductInquiry {
        return InvestmentProductInquiry(
            customerRiskProfile = customerRiskProfile ?: "",
            customerRiskProfileDescription = customerRiskProfileDescription ?: "",
            lastUpdateRiskProfile = lastUpdateRiskProfile ?: "",
            isInvestmentApproved = isInvestmentApproved.orFalse(),
            categories = categories.orEmpty(),
            products = products?.map { it.toModel() }.orEmpty(),
            footnote = footnote ?: ""
        )
    }

    companion object {
        /**
         * Passes the scalar fields and categories through unchanged and rebuilds products by
         * wrapping each model entry. An empty model list therefore gives an empty, not null,
         * products list.
         */
        fun fromModel(model: InvestmentProductInquiry): InvestmentProductInquiryEntity {
            return InvestmentProductInquiryEntity(
                customerRiskProfile = model.customerRiskProfile,
                customerRiskProfileDescription = model.customerRiskProfileDescription,
                lastUpdateRiskProfile = model.lastUpdateRiskProfile,
                isInvestmentApproved = model.isInvestmentApproved,
                categories = model.categories,
                products = model.products.map { InvestmentProductEntity.fromModel(it) },
                footnote = model.footnote
            )
        }
    }
}
