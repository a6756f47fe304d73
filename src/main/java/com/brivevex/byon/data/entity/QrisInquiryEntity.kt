/*
 * Converts a QRIS inquiry between a nullable entity and the QrisInquiry model. toModel resolves
 * each null: enums fall back to PaymentType.PAYMENT and QrType.QRIS, strings become empty, and
 * nested merchant, amount and tip entities are either mapped by their own toModel or replaced by
 * default-constructed models. fromModel reverses this through each nested entity's fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.Merchant
import com.brivevex.byon.domain.model.QrisInquiry
import com.brivevex.byon.domain.model.Tip
import mapper.EntityMapper
import payment.PaymentType
import payment.QrType
import extensions.orFalse

/**
 * billAmount and adminFee share AmountEntity, and tip and fee share TipEntity, so each pair is
 * mapped the same way.
 */
data class QrisInquiryEntity(
    val transactionType: PaymentType? = null,
    val qrType: QrType? = null,
    val qrcode: String? = null,
    val merchant: MerchantEntity? = null,
    val billAmount: AmountEntity? = null,
    val adminFee: AmountEntity? = null,
    val tip: TipEntity? = null,
    val fee: TipEntity? = null,
    val isTipOptional: Boolean? = null,
    val remark: String? = null
) : EntityMapper<QrisInquiry> {
    /**
     * Unlike ProxyEntity, missing enums here default to concrete values rather than NONE, so a
     * null transactionType reads as a payment.
     */
    override fun toModel(): QrisInquiry {
        return QrisInquiry(
            transactionType = transactionType ?: PaymentType.PAYMENT,
            qrType = qrType ?: QrType.QRIS,
            qrcode = qrcode.orEmpty(),
            merchant = merchant?.toModel() ?: Merchant(),
            billAmount = billAmount?.toModel() ?: Amount(),
            adminFee = adminFee?.toModel() ?: Amount(),
            tip = tip?.toModel() ?: Tip(),
            fee = fee?.toModel() ?: Tip(),
            isTipOptional = isTipOptional.orFalse(),
            remark = remark.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: QrisInquiry): QrisInquiryEntity {
            return QrisInquiryEntity(
                transactionType = model.transactionType,
                qrType = model.qrType,
                qrcode = model.qrcode,
                merchant = MerchantEntity.fromModel(model.merchant),
                billAmount = AmountEntity.fromModel(model.billAmount),
                adminFee = AmountEntity.fromModel(model.adminFee),
                tip = TipEntity.fromModel(model.tip),
                fee = TipEntity.fromModel(model.fee),
                isTipOptional = model.isTipOptional,
                remark = model.remark
            )
        }
    }
}
