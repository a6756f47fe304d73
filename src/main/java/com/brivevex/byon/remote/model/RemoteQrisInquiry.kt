/*
 * Converts a QRIS inquiry between a remote form, which holds its transaction and QR types as plain
 * strings, and QrisInquiryEntity, which holds them as enums. Parsing those strings falls back to
 * UNSPECIFIED, and the nested merchant, amounts and tips pass through their own converters in both
 * directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.QrisInquiryEntity
import payment.PaymentType
import payment.QrType

data class RemoteQrisInquiry(
    val transactionType: String? = null,
    val qrType: String? = null,
    val qrcode: String? = null,
    val merchant: RemoteMerchant? = null,
    val billAmount: RemoteAmount? = null,
    val adminFee: RemoteAmount? = null,
    val tip: RemoteTip? = null,
    val fee: RemoteTip? = null,
    val isTipOptional: Boolean? = null,
    val remark: String? = null
) {
    fun toEntity(): QrisInquiryEntity {
        return QrisInquiryEntity(
            transactionType = try {
                // valueOf needs an exact constant name and throws otherwise; catching Throwable
                // turns a null or unmatched name into UNSPECIFIED instead of failing the whole
                // conversion.
                PaymentType.valueOf(transactionType ?: "")
            } catch (_: Throwable) {
                PaymentType.UNSPECIFIED
            },

            qrType = try {
                // The QR type uses the same fallback as the transaction type.
                QrType.valueOf(qrType ?: "")
            } catch (_: Throwable) {
                QrType.UNSPECIFIED
            },

            qrcode = qrcode,
            merchant = merchant?.toEntity(),
            billAmount = billAmount?.toEntity(),
            adminFee = adminFee?.toEntity(),
            tip = tip?.toEntity(),
            fee = fee?.toEntity(),
            isTipOptional = isTipOptional,
            remark = remark
        )
    }

    companion object {
        /**
         * Enums are written back by name, so an entity holding UNSPECIFIED yields the string
         * "UNSPECIFIED", which toEntity parses back to UNSPECIFIED. A null entity gives null for
         * every field read directly from it.
         */
        fun fromEntity(entity: QrisInquiryEntity?): RemoteQrisInquiry {
            return RemoteQrisInquiry(
                transactionType = entity?.transactionType?.name,
                qrType = entity?.qrType?.name,
                qrcode = entity?.qrcode,
                merchant = RemoteMerchant.fromEntity(entity?.merchant),
                billAmount = RemoteAmount.fromEntity(entity?.billAmount),
                adminFee = RemoteAmount.fromEntity(entity?.adminFee),
                tip = RemoteTip.fromEntity(entity?.tip),
                fee = RemoteTip.fromEntity(entity?.fee),
                isTipOptional = entity?.isTipOptional,
                remark = entity?.remark
            )
        }
    }
}
