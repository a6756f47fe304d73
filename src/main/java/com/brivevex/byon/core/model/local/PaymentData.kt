/*
 * Holds the state of one payment in progress as a Parcelable, so it can be passed between Android
 * components. It bundles inquiry results, the chosen amount, tip and fee, and schedule fields. The
 * with-methods return copies with only the nested invoice changed. toModel flattens everything
 * into a PaymentTarget whose invoice total includes the tip and fee.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.payment.PaymentCategory
import com.brivevex.byon.core.model.remote.payment.SelectionAmount
import com.brivevex.byon.core.model.remote.qris.Tip
import com.brivevex.byon.domain.model.CashInValues
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.EquivalentRate
import com.brivevex.byon.domain.model.Invoice
import com.brivevex.byon.domain.model.PaymentInquiry
import com.brivevex.byon.domain.model.PaymentTarget
import com.brivevex.byon.domain.model.QrisInquiry
import com.brivevex.byon.domain.model.Tips
import config.AppConfig
import kotlinx.parcelize.Parcelize
import payment.PaymentType
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import extensions.orFalse
import extensions.orZero

@Parcelize
data class PaymentData constructor(
	val id: String = UUID.randomUUID().toString(),
	val category: PaymentCategory = PaymentCategory(),
	var selectedAmount: SelectionAmount? = null,
	val paymentInquiry: PaymentInquiry = PaymentInquiry(),
	val qrisInquiry: QrisInquiry = QrisInquiry(),
	val isOpenAmount: Boolean = false,
	val title: String? = null,
	val titleReceipt: String? = null,
	val tip: Tip? = null,
	val fee: Tip? = null,
	val qrCode: String? = null,
	val purchaseType: String = "PURCHASE",
	val type: PaymentType = PaymentType.UNSPECIFIED,
	val remark: String? = null,
	var interval: String? = null,
	var recurStartDate: String? = null,
	var recurEndDate: String? = null,
	var transactionDate: String? = null,
	var timeTransfer: TimeTransfer = TimeTransfer(),
	var errorMessage: String? = null,
	var cashInValues: CashInValues? = null,
	var purpose: Parameters? = null,
	val isPaid: Boolean? = false,
	var qrisEquivalentRate: EquivalentRate? = null,
	var availableSourceOfFunds: List<String>? = null,
	var tips: Tips? = null,
	var isDefaultAccount: Boolean? = null,
	var faqContent: String? = null
) : Parcelable {
	/**
	 * Uses the QRIS bill's currency code when it is non-empty and otherwise "IDR"; toModel does
	 * not call this and takes AppConfig.CURRENCY instead.
	 */
	fun getCurrency(): String = if (qrisInquiry.billAmount.currency.code.isNotEmpty()) {
		qrisInquiry.billAmount.currency.code
	} else {
		"IDR"
	}

	/**
	 * Only a null title falls back to the biller's product name; an empty title is returned as it
	 * is.
	 */
	fun getSafeTitle(): String = if (title == null) {
		paymentInquiry.biller.productName
	} else {
		title
	}

	/**
	 * Null schedule and date fields become empty strings. A missing tip or fee counts as zero.
	 * Each is rounded half-up to two decimals before calculateTotalAmount (for example, a tip of
	 * 1.005 becomes 1.01), so the target's invoice total can differ from billAmount, which keeps
	 * the raw invoice total.
	 */
	fun toModel(): PaymentTarget = PaymentTarget(
		onlineSessionId = id,
		interval = interval.orEmpty(),
		recurringStartDateInIso = recurStartDate.orEmpty(),
		recurringEndDateInIso = recurEndDate.orEmpty(),
		transactionDateInIso = transactionDate.orEmpty(),
		category = category.toModel(),
		identifier = paymentInquiry.biller.accountNumber,
		biller = paymentInquiry.biller,
		billAmount = paymentInquiry.invoice.totalAmount,
		selectedPackageCode = paymentInquiry.selectedPackageCode,
		currency = Currency(AppConfig.CURRENCY),
		invoice = Invoice(
			// falls back to the selected amount's code when the invoice has no identifier
			identifier = paymentInquiry.invoice.identifier.ifEmpty { selectedAmount?.code ?: "" },
			adminFee = paymentInquiry.invoice.adminFee,
			totalAmount = paymentInquiry.invoice.calculateTotalAmount(
				tip = tip?.amount?.setScale(2, RoundingMode.HALF_UP).orZero(),
				fee = fee?.amount?.setScale(2, RoundingMode.HALF_UP).orZero(),
			),
		),
		isPaid = isPaid.orFalse(),
		transactionId = paymentInquiry.transactionId
	)

	/**
	 * Replaces only the admin fee; the stored invoice total is left unchanged.
	 */
	fun withAdminFee(adminFee: BigDecimal): PaymentData = copy(
		paymentInquiry = paymentInquiry.copy(
			invoice = paymentInquiry.invoice.copy(
				adminFee = adminFee
			)
		)
	)

	/**
	 * A null or empty code keeps the current invoice identifier. A null amount keeps the current
	 * total but still clears selectedAmount. For example, code "" with value 50000 keeps the
	 * identifier and sets the total to 50000.
	 */
	fun withSelectAmount(amount: SelectionAmount?): PaymentData = copy(
		selectedAmount = amount,
		paymentInquiry = paymentInquiry.copy(
			invoice = paymentInquiry.invoice.copy(
				identifier = if (amount?.code.isNullOrEmpty()) paymentInquiry.invoice.identifier else amount?.code ?: "",
				totalAmount = amount?.value ?: paymentInquiry.invoice.totalAmount
			)
		)
	)
}
