/*
 * Converts a payment inquiry between its remote form and PaymentInquiryEntity in both directions,
 * field by field, and hands nested objects to their own toEntity and fromEntity. The remote form
 * carries two amount-option lists where the entity has one, so the two directions treat those
 * lists differently. Every property defaults to null, so a partial remote object can be built.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentInquiryEntity
import json.JsonFieldName
import transaction.TransactionTime

data class RemotePaymentInquiry(
    val biller: RemoteBiller? = null,
    val selectionPackages: List<RemoteAmountOption>? = null,
    val selectionAmounts: List<RemoteAmountOption>? = null,
    val invoice: RemoteInvoice? = null,
    val tips: RemoteTips? = null,
    val receipt: RemoteReceipt? = null,
    val selectedPackageCode: String? = null,
    @field:JsonFieldName("transactionTimeCategories") val transactionTimes: List<TransactionTime>? = null,
    val paymentOptions: List<RemotePaymentOption>? = null,
    val faqContent: String? = null,
    val url: String? = null,
    val transactionId: String? = null,
    val isBypassPaymentOffering: Boolean? = null,
) {
    /**
     * Packages take priority over amounts. A non-empty selectionPackages is mapped and
     * selectionAmounts is ignored, while an empty or null packages list falls back to mapping
     * selectionAmounts, which may itself be null. For example, packages [] with amounts [A, B]
     * give options from A and B, and packages [P] with amounts [A] give only P.
     */
    fun toEntity(): PaymentInquiryEntity = PaymentInquiryEntity(
        biller = biller?.toEntity(),
        amountOptions = selectionPackages?.takeIf { it.isNotEmpty() }?.map { it.toEntity() } ?: selectionAmounts?.map { it.toEntity() },
        invoice = invoice?.toEntity(),
        tips = tips?.toEntity(),
        receipt = receipt?.toEntity(),
        selectedPackageCode = selectedPackageCode,
        transactionTimes = transactionTimes,
        paymentOptions = paymentOptions?.map { it.toEntity() },
        faqContent = faqContent,
        url = url,
        transactionId = transactionId,
        isBypassPaymentOffering = isBypassPaymentOffering,
    )

    companion object {
        // Copies the entity's single amountOptions list into both selectionPackages and
        // selectionAmounts, so a later toEntity yields the same options whichever branch it takes.
        // A null entity leaves every plain field null and passes null to each nested fromEntity.
        fun fromEntity(entity: PaymentInquiryEntity?): RemotePaymentInquiry = RemotePaymentInquiry(
            biller = RemoteBiller.fromEntity(entity?.biller),
            selectionPackages = entity?.amountOptions?.map { RemoteAmountOption.fromEntity(it) },
            selectionAmounts = entity?.amountOptions?.map { RemoteAmountOption.fromEntity(it) },
            invoice = RemoteInvoice.fromEntity(entity?.invoice),
            tips = RemoteTips.fromEntity(entity?.tips),
            receipt = RemoteReceipt.fromEntity(entity?.receipt),
            selectedPackageCode = entity?.selectedPackageCode,
            transactionTimes = entity?.transactionTimes,
            paymentOptions = entity?.paymentOptions?.map { RemotePaymentOption.fromEntity(it) },
            faqContent = entity?.faqContent,
            url = entity?.url,
            transactionId = entity?.transactionId,
            isBypassPaymentOffering = entity?.isBypassPaymentOffering,
        )
    }
}
