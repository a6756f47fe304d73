/*
 * Maps a QRIS inquiry between its domain model and a nullable entity: fromModel copies the QR code
 * and converts the amount through AmountEntity, and toModel does the reverse.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.QrisInquirySpec
import mapper.EntityMapper

data class QrisInquirySpecEntity(
    val qrcode: String? = null,
    val amount: AmountEntity? = null
) : EntityMapper<QrisInquirySpec> {
    companion object {
        fun fromModel(model: QrisInquirySpec): QrisInquirySpecEntity {
            return QrisInquirySpecEntity(
                qrcode = model.qrcode,
                amount = AmountEntity.fromModel(model.amount)
            )
        }
    }

    /**
     * A null qrcode becomes an empty string and a null amount becomes a default Amount().
     */
    override fun toModel(): QrisInquirySpec {
        return QrisInquirySpec(
            qrcode = qrcode.orEmpty(),
            amount = amount?.toModel() ?: Amount()
        )
    }
}
