/*
 * Wraps an optional risk profile entity and converts it to and from the RiskProfileInquiry domain
 * model through RiskProfileEntity's own mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.RiskProfile
import com.brivevex.byon.domain.model.RiskProfileInquiry
import mapper.EntityMapper

data class RiskProfileInquiryEntity(
    val riskProfile: RiskProfileEntity? = null,
) : EntityMapper<RiskProfileInquiry> {
    companion object {
        fun fromModel(model: RiskProfileInquiry) = RiskProfileInquiryEntity(
            riskProfile = RiskProfileEntity.fromModel(model.riskProfile)
        )
    }

    /**
     * A missing riskProfile becomes an empty RiskProfile(), so the returned model never holds
     * null.
     */
    override fun toModel() = RiskProfileInquiry(
        riskProfile?.toModel() ?: RiskProfile()
    )
}
