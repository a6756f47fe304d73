/*
 * Maps an investment application inquiry between its nullable entity form and the domain model,
 * handing each document, address, risk profile and personal-information part to that entity's own
 * toModel or fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.InvestmentApplyInquiry
import com.brivevex.byon.domain.model.PersonalInformation
import com.brivevex.byon.domain.model.RiskProfile
import mapper.EntityMapper

class InvestmentApplyInquiryEntity(
    val referenceNumber: String? = null,
    val documents: List<DocumentMenuEntity>? = null,
    val addresses: List<AddressEntity>? = null,
    val riskProfile: RiskProfileEntity? = null,
    val personalInformation: PersonalInformationEntity? = null
) : EntityMapper<InvestmentApplyInquiry> {

    /**
     * A missing list becomes an empty list, and a missing risk profile or personal information
     * becomes a no-argument instance, so none of these five model arguments is null.
     */
    override fun toModel(): InvestmentApplyInquiry = InvestmentApplyInquiry(
        referenceNumber.orEmpty(),
        documents?.map(DocumentMenuEntity::toModel).orEmpty(),
        addresses?.map(AddressEntity::toModel).orEmpty(),
        riskProfile?.toModel() ?: RiskProfile(),
        personalInformation?.toModel() ?: PersonalInformation()
    )

    companion object {
        // Every field is filled in here, so a round trip turns a null list into an empty one.
        fun fromModel(model: InvestmentApplyInquiry) = InvestmentApplyInquiryEntity(
            model.referenceNumber,
            model.documents.map { DocumentMenuEntity.fromModel(it) },
            model.addresses.map { AddressEntity.fromModel(it) },
            RiskProfileEntity.fromModel(model.riskProfile),
            PersonalInformationEntity.fromModel(model.personalInformation)
        )
    }
}
