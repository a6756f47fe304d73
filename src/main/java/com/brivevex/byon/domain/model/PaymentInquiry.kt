package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import transaction.TransactionTime

/**
 * Payment inquiry with biller information, amount options, invoice details,
 * receipt configuration and FAQ content.
 */
@Parcelize
data class PaymentInquiry(
    val biller: Biller = Biller(),
    val amountOptions: List<AmountOption> = emptyList(),
    val invoice: Invoice = Invoice(),
    val tips: Tips = Tips(),
    val receipt: Receipt = Receipt(),
    val selectedPackageCode: String = "",
    val transactionTimes: List<TransactionTime> = emptyList(),
    val paymentOptions: List<PaymentOption> = emptyList(),
    val faqContent: String = "",
    val url: String = "",
    val transactionId: String = "",
    val isBypassPaymentOffering: Boolean = false,
) : Parcelable
