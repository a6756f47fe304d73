/*
 * Converts a pair of nullable approval flags into the InvestmentProfileSummary domain model and
 * back. toModel resolves each flag through orFalse, and fromModel copies the model's values
 * straight across.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InvestmentProfileSummary
import mapper.EntityMapper
import extensions.orFalse

data class InvestmentProfileSummaryEntity(
    val isInvestmentApproved: Boolean? = null,
    val isInvestorApproved: Boolean? = null
) : EntityMapper<InvestmentProfileSummary> {
    /**
     * Each flag is resolved on its own, so a missing flag does not change how the other is mapped.
     */
    override fun toModel(): InvestmentProfileSummary {
        return InvestmentProfileSummary(
            isInvestmentApproved = isInvestmentApproved.orFalse(),
            isInvestorApproved = isInvestorApproved.orFalse()
        )
    }

    companion object {
        fun fromModel(model: InvestmentProfileSummary): InvestmentProfileSummaryEntity {
            return InvestmentProfileSummaryEntity(
                isInvestmentApproved = model.isInvestmentApproved,
                isInvestorApproved = model.isInvestorApproved
            )
        }
    }
}
