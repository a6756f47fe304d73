/*
 * Converts a transfer-purposes inquiry between its domain model and a nullable entity, where
 * fromModel copies the service code and passes the recipient profile through the profile entity's
 * own fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransactionActorProfile
import com.brivevex.byon.domain.model.TransferPurposesInquiry
import mapper.EntityMapper

data class TransferPurposesInquiryEntity(
    val transferServiceCode: String? = null,
    val recipientProfile: TransactionActorProfileEntity? = null
) : EntityMapper<TransferPurposesInquiry> {

    companion object {
        fun fromModel(model: TransferPurposesInquiry): TransferPurposesInquiryEntity =
            TransferPurposesInquiryEntity(
                transferServiceCode = model.transferServiceCode,
                recipientProfile = TransactionActorProfileEntity.fromModel(model.recipientProfile)
            )
    }

    /**
     * Null fields are replaced on the way back: a missing code becomes an empty string and a
     * missing profile becomes a default TransactionActorProfile.
     */
    override fun toModel(): TransferPurposesInquiry =
        TransferPurposesInquiry(
            transferServiceCode = transferServiceCode.orEmpty(),
            recipientProfile = recipientProfile?.toModel() ?: TransactionActorProfile()
        )
}
