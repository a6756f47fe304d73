/*
 * Converts a portfolio description and its chart compositions between remote and entity form,
 * mapping each composition through the RemoteChartData converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestmentPortfolioEntity

data class RemoteInvestmentPortfolio(
    val description: String? = null,
    val compositions: List<RemoteChartData>? = null
) {
    fun toEntity(): InvestmentPortfolioEntity {
        return InvestmentPortfolioEntity(
            description,
            compositions?.map { it.toEntity() }
        )
    }

    companion object {
        /**
         * A null entity or a null compositions list leaves that field null rather than empty.
         */
        fun fromEntity(entity: InvestmentPortfolioEntity?): RemoteInvestmentPortfolio {
            return RemoteInvestmentPortfolio(
                entity?.description,
                entity?.compositions?.map { RemoteChartData.fromEntity(it) }
            )
        }
    }
}
