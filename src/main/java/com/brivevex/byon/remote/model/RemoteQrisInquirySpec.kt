/*
 * Converts a QRIS inquiry spec between its remote form and its entity form, carrying the nested
 * amount across.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.QrisInquirySpecEntity

data class RemoteQrisInquirySpec(
    val qrcode: String? = null,
    val amount: RemoteAmount? = null
) {
    fun toEntity() = QrisInquirySpecEntity(
        qrcode = qrcode,
        amount = amount?.toEntity()
    )

    companion object {
        // A null entity is accepted: qrcode becomes null and RemoteAmount.fromEntity receives
        // null.
        fun fromEntity(entity: QrisInquirySpecEntity?) = RemoteQrisInquirySpec(
            qrcode = entity?.qrcode,
            amount = RemoteAmount.fromEntity(entity?.amount)
        )
    }
}
