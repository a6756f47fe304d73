/*
 * Maps a risk profile and its investment portfolio between the nullable data-layer entity and the
 * domain RiskProfile, passing the portfolio through InvestmentPortfolioEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InvestmentPortfolio
import com.brivevex.byon.domain.model.RiskProfile
import mapper.EntityMapper

data class RiskProfileEntity(
    val code: String? = null,

    val title: String? = null,

    val imageUrl: String? = null,

    val backgroundImageUrl: String? = null,

    val description: String? = null,

    val portfolio: InvestmentPortfolioEntity? = null,

    val footnote: String? = null
) : EntityMapper<RiskProfile> {
    companion object {

        /**
         * The portfolio is wrapped with let, so InvestmentPortfolioEntity.fromModel runs on
         * model.portfolio on every call; the other fields are copied by name.
         */
        fun fromModel(model: RiskProfile): RiskProfileEntity {
            return RiskProfileEntity(
                code = model.code,
                title = model.title,
                imageUrl = model.imageUrl,
                backgroundImageUrl = model.backgroundImageUrl,
                description = model.description,
                portfolio = model.portfolio.let { InvestmentPortfolioEntity.fromModel(it) },
                footnote = model.footnote
            )
        }
    }

    /**
     * Each absent string becomes an empty string and an absent portfolio becomes a default
     * InvestmentPortfolio(), so none of the model's fields is set to null here.
     */
    override fun toModel(): RiskProfile {
        return RiskProfile(
            code = code.orEmpty(),
            title = title.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            backgroundImageUrl = backgroundImageUrl.orEmpty(),
            description = description.orEmpty(),
            portfolio = portfolio?.toModel() ?: InvestmentPortfolio(),
            footnote = footnote.orEmpty()
        )
    }
}
