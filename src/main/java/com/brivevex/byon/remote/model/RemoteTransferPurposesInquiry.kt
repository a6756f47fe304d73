/*
 * Holds a transfer service code and the recipient profile, read from JSON key recipient, and
 * converts both to and from the entity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransferPurposesInquiryEntity
import com.google.gson.annotations.SerializedName

data class RemoteTransferPurposesInquiry(

    val transferServiceCode: String? = null,

    @SerializedName("recipient")
    val recipientProfile: RemoteTransactionActorProfile? = null,

    ) {

    fun toEntity() = TransferPurposesInquiryEntity(
        transferServiceCode = transferServiceCode,
        recipientProfile = recipientProfile?.toEntity()
    )

    companion object {

        // A null profile is still passed to RemoteTransactionActorProfile.fromEntity rather than
        // short-circuited as in toEntity.
        fun fromEntity(entity: TransferPurposesInquiryEntity?) = RemoteTransferPurposesInquiry(
            transferServiceCode = entity?.transferServiceCode,
            recipientProfile = RemoteTransactionActorProfile.fromEntity(entity?.recipientProfile)
        )

    }

}
