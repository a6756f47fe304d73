/*
 * Converts a payment inquiry between PaymentInquiryEntity, whose fields are all nullable, and the
 * domain PaymentInquiry. toModel converts each nested entity that is present through its own
 * toModel. It replaces each missing nested object with a default-constructed domain object, each
 * missing list with an empty list and each missing string with an empty string. fromModel goes the
 * other way, passing every nested domain object through its entity's fromModel. transactionTimes
 * already holds TransactionTime values rather than entities, so it passes through unchanged in
 * both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Biller
import com.brivevex.byon.domain.model.Invoice
import com.brivevex.byon.domain.model.PaymentInquiry
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.Tips
import extensions.orFalse
import mapper.EntityMapper
import transaction.TransactionTime

data class PaymentInquiryEntity(
    val biller: BillerEntity? = null,
    val amountOptions: List<AmountOptionEntity>? = null,
    val invoice: InvoiceEntity? = null,
    val tips: TipsEntity? = null,
    val receipt: ReceiptEntity? = null,
    val selectedPackageCode: String? = null,
    val transactionTimes: List<TransactionTime>? = null,
    val paymentOptions: List<PaymentOptionEntity>? = null,
    val faqContent: String? = null,
    val url: String? = null,
    val transactionId: String? = null,
    val isBypassPaymentOffering: Boolean? = null,
) : EntityMapper<PaymentInquiry> {
    /**
     * Defaulting such as Biller() for a missing biller means code using the model never sees a
     * null nested part. amountOptions and paymentOptions keep their element order.
     */
    override fun toModel(): PaymentInquiry {
        return PaymentInquiry(
            biller = biller?.toModel() ?: Biller(),
            amountOptions = amountOptions?.map { it.toModel() }.orEmpty(),
            invoice = invoice?.toModel() ?: Invoice(),
            tips = tips?.toModel() ?: Tips(),
            receipt = receipt?.toModel() ?: Receipt(),
            selectedPackageCode = selectedPackageCode.orEmpty(),
            transactionTimes = transactionTimes.orEmpty(),
            paymentOptions = paymentOptions?.map { it.toModel() }.orEmpty(),
            faqContent = faqContent.orEmpty(),
            url = url.orEmpty(),
            transactionId = transactionId.orEmpty(),
            isBypassPaymentOffering = isBypassPaymentOffering.orFalse(),
        )
    }

    companion object {
        /**
         * Nested objects are converted unconditionally, so absent parts do not come back as absent
         * after a round trip. A null biller becomes Biller() in toModel and is then passed to
         * BillerEntity.fromModel here.
         */
        fun fromModel(model: PaymentInquiry): PaymentInquiryEntity {
            return PaymentInquiryEntity(
                biller = BillerEntity.fromModel(model.biller),
                amountOptions = model.amountOptions.map { AmountOptionEntity.fromModel(it) },
                invoice = InvoiceEntity.fromModel(model.invoice),
                tips = TipsEntity.fromModel(model.tips),
                receipt = ReceiptEntity.fromModel(model.receipt),
                selectedPackageCode = model.selectedPackageCode,
                transactionTimes = model.transactionTimes,
                paymentOptions = model.paymentOptions.map { PaymentOptionEntity.fromModel(it) },
                faqContent = model.faqContent,
                url = model.url,
                transactionId = model.transactionId,
                isBypassPaymentOffering = model.isBypassPaymentOffering,
            )
        }
    }
}
