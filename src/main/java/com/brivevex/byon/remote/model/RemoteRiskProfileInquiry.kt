/*
 * Wraps one risk profile and converts it in both directions through RemoteRiskProfile.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.RiskProfileInquiryEntity

data class RemoteRiskProfileInquiry(
    val riskProfile: RemoteRiskProfile? = null
) {
    fun toEntity() = RiskProfileInquiryEntity(
        riskProfile = riskProfile?.toEntity()
    )

    companion object {
        // fromEntity(null) still gives a non-null riskProfile, so calling toEntity on the result
        // gives an entity that has a profile.
        fun fromEntity(entity: RiskProfileInquiryEntity?) = RemoteRiskProfileInquiry(
            riskProfile = RemoteRiskProfile.fromEntity(entity?.riskProfile)
        )
    }
}
