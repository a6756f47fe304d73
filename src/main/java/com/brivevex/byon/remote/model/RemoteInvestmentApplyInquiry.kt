/*
 * Converts an investment application inquiry between its network form and the data-layer entity,
 * delegating each nested list item and object to its own toEntity or fromEntity; the addresses
 * list is read from the JSON key mailingAddressOptions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestmentApplyInquiryEntity

import json.JsonFieldName

data class RemoteInvestmentApplyInquiry(
    val referenceNumber: String? = null,
    val documents: List<RemoteDocumentMenu>? = null,
    @field:JsonFieldName("mailingAddressOptions") val addresses: List<RemoteAddress>? = null,
    val riskProfile: RemoteRiskProfile? = null,
    val personalInformation: RemotePersonalInformation? = null
) {
    fun toEntity(): InvestmentApplyInquiryEntity {
        // Arguments are positional, so they must follow the entity constructor's parameter order;
        // null lists and nested objects stay null.
        return InvestmentApplyInquiryEntity(
            referenceNumber,
            documents?.map { it.toEntity() },
            addresses?.map { it.toEntity() },
            riskProfile?.toEntity(),
            personalInformation?.toEntity()
        )
    }

    companion object {
        fun fromEntity(entity: InvestmentApplyInquiryEntity?): RemoteInvestmentApplyInquiry {
            // With a null entity, the lists come back null, while the risk profile and personal
            // information go to their own fromEntity even when null.
            return RemoteInvestmentApplyInquiry(
                entity?.referenceNumber,
                entity?.documents?.map { RemoteDocumentMenu.fromEntity(it) },
                entity?.addresses?.map { RemoteAddress.fromEntity(it) },
                RemoteRiskProfile.fromEntity(entity?.riskProfile),
                RemotePersonalInformation.fromEntity(entity?.personalInformation)
            )
        }
    }
}
