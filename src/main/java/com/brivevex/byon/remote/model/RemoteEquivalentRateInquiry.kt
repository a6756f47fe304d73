/*
 * Converts an equivalent-rate inquiry, made of a QR code and a buy amount, between this remote
 * form and EquivalentRateInquiryEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EquivalentRateInquiryEntity

data class RemoteEquivalentRateInquiry(
    val qrCode: String? = null,
    val buyAmount: RemoteAmount? = null
) {
    companion object {
        /**
         * With a null entity, qrCode is null and RemoteAmount.fromEntity receives null.
         */
        fun fromEntity(entity: EquivalentRateInquiryEntity?) =
            RemoteEquivalentRateInquiry(
                qrCode = entity?.qrCode,
                buyAmount = RemoteAmount.fromEntity(entity?.buyAmount)
            )
    }

    fun toEntity() = EquivalentRateInquiryEntity(
        qrCode = qrCode,
        buyAmount = buyAmount?.toEntity()
    )
}
