/*
 * Converts a portfolio description and its chart compositions between entity and
 * InvestmentPortfolio form, passing each composition through ChartDataEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InvestmentPortfolio
import mapper.EntityMapper

data class InvestmentPortfolioEntity(
    val description: String? = null,
    val compositions: List<ChartDataEntity>? = null
) : EntityMapper<InvestmentPortfolio> {

    /**
     * A null description gives "" and null compositions give an empty list; otherwise map keeps
     * the entries in their order.
     */
    override fun toModel() = InvestmentPortfolio(
        description.orEmpty(),
        compositions?.map(ChartDataEntity::toModel).orEmpty()
    )

    companion object {
        fun fromModel(model: InvestmentPortfolio) = InvestmentPortfolioEntity(
            model.description,
            model.compositions.map { ChartDataEntity.fromModel(it) }
        )
    }

}
