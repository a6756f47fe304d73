/*
 * Describes a payment target as received from the remote side and converts it to and from
 * PaymentTargetEntity. The remote form keeps invoice data as three flat fields (invoiceId,
 * totalAmount, adminFee), while the entity nests them in an invoice. toEntity gathers them through
 * the invoice getter, and fromEntity reads them back out of the entity's invoice. errorCode and
 * errorMessage travel the same way as a single ErrorStatusEntity. SerializedName maps JSON keys
 * such as "id" or "recurEndDate" onto differently named properties.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ErrorStatusEntity
import com.brivevex.byon.data.entity.PaymentTargetEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
import mapper.ToEntity

data class RemotePaymentTarget(
    @SerializedName("id")
    val identifier: String? = null,
    val interval: String? = null,
    @SerializedName("recurStartDate")
    val recurringStartDateInIso: String? = null,
    @SerializedName("recurEndDate")
    val recurringEndDateInIso: String? = null,
    @SerializedName("transactionDate")
    val transactionDateInIso: String? = null,
    val category: RemotePaymentCategory? = null,
    val referenceNumber: String? = null,
    val biller: RemoteBiller? = null,
    val invoiceId: String? = null,
    val billAmount: BigDecimal? = null,
    val totalAmount: BigDecimal? = null,
    val adminFee: BigDecimal? = null,
    val selectedPackageCode: String? = null,
    val onlineSessionId: String? = null,
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("errorDesc")
    val errorMessage: String? = null,
    val isPaid: Boolean? = false,
    val transactionId: String? = null
): ToEntity<PaymentTargetEntity> {

    /**
     * Builds a fresh RemoteInvoice on each read, so it always reflects the current flat fields;
     * any other RemoteInvoice parameters keep their defaults.
     */
    val invoice: RemoteInvoice get() = RemoteInvoice(this.invoiceId, this.totalAmount, adminFee = this.adminFee)

    override fun toEntity(): PaymentTargetEntity {
        // The invoice and errorStatus are always built, even when every source field is null, so
        // the entity never holds null for them; totalAmount goes into the invoice while billAmount
        // stays a top-level field.
        return PaymentTargetEntity(
            identifier = identifier,
            interval = interval,
            recurringStartDateInIso = recurringStartDateInIso,
            recurringEndDateInIso = recurringEndDateInIso,
            transactionDateInIso = transactionDateInIso,
            category = category?.toEntity(),
            referenceNumber = referenceNumber,
            biller = biller?.toEntity(),
            billAmount = billAmount,
            selectedPackageCode = selectedPackageCode,
            onlineSessionId = onlineSessionId,
            invoice = this.invoice.toEntity(),
            errorStatus = ErrorStatusEntity(code = errorCode, message = errorMessage),
            isPaid = isPaid,
            transactionId = transactionId
        )
    }

    companion object {

        /**
         * A null entity is accepted: each field becomes null, including isPaid, which overrides
         * its false default. Nested fromEntity calls receive the possibly null value unchanged,
         * and RemoteInvoice.fromEntity is called once for each of the three flat fields it fills.
         */
        fun fromEntity(entity: PaymentTargetEntity?): RemotePaymentTarget {
            return RemotePaymentTarget(
                identifier = entity?.identifier,
                interval = entity?.interval,
                recurringStartDateInIso = entity?.recurringStartDateInIso,
                recurringEndDateInIso = entity?.recurringEndDateInIso,
                transactionDateInIso = entity?.transactionDateInIso,
                category = RemotePaymentCategory.fromEntity(entity?.category),
                referenceNumber = entity?.referenceNumber,
                biller = RemoteBiller.fromEntity(entity?.biller),
                invoiceId = RemoteInvoice.fromEntity(entity?.invoice).identifier,
                billAmount = entity?.billAmount,
                totalAmount = RemoteInvoice.fromEntity(entity?.invoice).totalAmount,
                adminFee = RemoteInvoice.fromEntity(entity?.invoice).adminFee,
                selectedPackageCode = entity?.selectedPackageCode,
                onlineSessionId = entity?.onlineSessionId,
                errorCode = entity?.errorStatus?.code,
                errorMessage = entity?.errorStatus?.message,
                isPaid = entity?.isPaid,
                transactionId = entity?.transactionId
            )
        }
    }
}
