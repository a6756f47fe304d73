/*
 * Maps a company together with the customer's gold weight between entity and domain form,
 * delegating the company to CompanyEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Company
import com.brivevex.byon.domain.model.GoldCompany
import mapper.EntityMapper

data class GoldCompanyEntity(
    val company: CompanyEntity? = null,
    val customerGoldWeight: String? = null
) : EntityMapper<GoldCompany> {

    /**
     * A null company falls back to a default Company() and a null weight to ""; the weight stays a
     * string and is never parsed.
     */
    override fun toModel(): GoldCompany =
        GoldCompany(
            company = company?.toModel() ?: Company(),
            customerGoldWeight = customerGoldWeight.orEmpty()
        )

    companion object {

        fun fromModel(model: GoldCompany): GoldCompanyEntity =
            GoldCompanyEntity(
                company = CompanyEntity.fromModel(model.company),
                customerGoldWeight = model.customerGoldWeight
            )
    }
}
