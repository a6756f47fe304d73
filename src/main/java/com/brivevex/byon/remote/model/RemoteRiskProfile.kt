/*
 * Maps a risk-profile description between this remote form and RiskProfileEntity, passing the text
 * fields through unchanged and converting the portfolio through RemoteInvestmentPortfolio.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.RiskProfileEntity
import json.JsonFieldName

data class RemoteRiskProfile(
    val code: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    @field:JsonFieldName("backgroundImage")
    val backgroundImageUrl: String? = null,
    val description: String? = null,
    @field:JsonFieldName("portofolio")
    val portfolio: RemoteInvestmentPortfolio? = null,
    val footnote: String? = null
) {
    /**
     * When portfolio is null, its conversion is skipped and the entity's portfolio stays null.
     */
    fun toEntity() = RiskProfileEntity(
        code = code,
        title = title,
        imageUrl = imageUrl,
        backgroundImageUrl = backgroundImageUrl,
        description = description,
        portfolio = portfolio?.toEntity(),
        footnote = footnote
    )

    companion object {
        // Even when called with null, this returns a non-null instance whose text fields are all
        // null, so callers get an empty profile rather than null.
        fun fromEntity(entity: RiskProfileEntity?) = RemoteRiskProfile(
            code = entity?.code,
            title = entity?.title,
            imageUrl = entity?.imageUrl,
            backgroundImageUrl = entity?.backgroundImageUrl,
            description = entity?.description,
            portfolio = RemoteInvestmentPortfolio.fromEntity(entity?.portfolio),
            footnote = entity?.footnote
        )
    }
}
