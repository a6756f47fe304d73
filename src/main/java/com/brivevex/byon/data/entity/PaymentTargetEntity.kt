/*
 * Converts a payment target between the nullable entity form and the PaymentTarget domain model.
 * toModel builds a model from the entity's fields. String fields go through orEmpty, so null
 * becomes "". Each nested entity that is null is replaced with its model's default constructor.
 * billAmount and isPaid go through the orZero and orFalse helpers. fromModel goes the other way:
 * it copies scalar fields as they are and converts each nested model with that entity type's own
 * fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Biller
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.ErrorStatus
import com.brivevex.byon.domain.model.Invoice
import com.brivevex.byon.domain.model.PaymentCategory
import com.brivevex.byon.domain.model.PaymentTarget
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal

/**
 * Every field is nullable and defaults to null, except two. currency defaults to
 * CurrencyEntity("IDR") and isPaid defaults to false. Passing an explicit null still overrides
 * these defaults.
 */
data class PaymentTargetEntity(
    val identifier: String? = null,
    val interval: String? = null,
    val recurringStartDateInIso: String? = null,
    val recurringEndDateInIso: String? = null,
    val transactionDateInIso: String? = null,
    val category: PaymentCategoryEntity? = null,
    val referenceNumber: String? = null,
    val biller: BillerEntity? = null,
    val billType: String? = null,
    val billAmount: BigDecimal? = null,
    val selectedPackageCode: String? = null,
    val onlineSessionId: String? = null,
    val currency: CurrencyEntity? = CurrencyEntity("IDR"),
    val invoice: InvoiceEntity? = null,
    val errorStatus: ErrorStatusEntity? = null,
    val isPaid: Boolean? = false,
    val transactionId: String? = null
): EntityMapper<PaymentTarget> {
    /**
     * For nested values, the ?. call skips conversion when the entity is null, and ?: then
     * supplies a fresh default. For example, a null category yields PaymentCategory() and a null
     * biller yields Biller().
     */
    override fun toModel(): PaymentTarget {
        return PaymentTarget(
            identifier = identifier.orEmpty(),
            interval = interval.orEmpty(),
            recurringStartDateInIso = recurringStartDateInIso.orEmpty(),
            recurringEndDateInIso = recurringEndDateInIso.orEmpty(),
            transactionDateInIso = transactionDateInIso.orEmpty(),
            category = category?.toModel() ?: PaymentCategory(),
            referenceNumber = referenceNumber.orEmpty(),
            biller = biller?.toModel() ?: Biller(),
            billType = billType.orEmpty(),
            billAmount = billAmount.orZero(),
            selectedPackageCode = selectedPackageCode.orEmpty(),
            onlineSessionId = onlineSessionId.orEmpty(),
            currency = currency?.toModel() ?: Currency(),
            invoice = invoice?.toModel() ?: Invoice(),
            errorStatus = errorStatus?.toModel() ?: ErrorStatus(),
            isPaid = isPaid.orFalse(),
            transactionId = transactionId.orEmpty()
        )
    }

    companion object {
        /**
         * A currency taken from the model replaces the CurrencyEntity("IDR") default, and isPaid
         * is copied rather than left at false.
         */
        fun fromModel(model: PaymentTarget): PaymentTargetEntity {
            return PaymentTargetEntity(
                identifier = model.identifier,
                interval = model.interval,
                recurringStartDateInIso = model.recurringStartDateInIso,
                recurringEndDateInIso = model.recurringEndDateInIso,
                transactionDateInIso = model.transactionDateInIso,
                category = PaymentCategoryEntity.fromModel(model.category),
                referenceNumber = model.referenceNumber,
                biller = BillerEntity.fromModel(model.biller),
                billType = model.billType,
                billAmount = model.billAmount,
                selectedPackageCode = model.selectedPackageCode,
                onlineSessionId = model.onlineSessionId,
                currency = CurrencyEntity.fromModel(model.currency),
                invoice = InvoiceEntity.fromModel(model.invoice),
                errorStatus = ErrorStatusEntity.fromModel(model.errorStatus),
                isPaid = model.isPaid,
                transactionId = model.transactionId
            )
        }
    }
}
