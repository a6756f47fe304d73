/*
 * Holds a payment category as received remotely, with every property nullable and defaulting to
 * null, and converts it field by field to and from PaymentCategoryEntity. Nested additional fields
 * go through RemoteField's own conversions. The identifier property is read and written under the
 * JSON name "id" through its field annotation. A category can also bundle itself with a reference
 * number, amount, package code and transaction id into a RequestInquiry.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentCategoryEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemotePaymentCategory(
    @field:JsonFieldName("id")
    val identifier: String? = null,
    val title: String? = null,
    val type: String? = null,
    val minimumAmount: BigDecimal? = null,
    val additionalFields: List<RemoteField>? = null,
    val isEnabled: Boolean? = null,
    val description: String? = null,
    val sectionTitle: String? = null,
    val iconUrl: String? = null
) {

    companion object {
        /**
         * A null entity gives a category with every property null instead of failing, and a null
         * additionalFields list stays null rather than becoming empty.
         */
        fun fromEntity(entity: PaymentCategoryEntity?): RemotePaymentCategory {
            return RemotePaymentCategory(
                identifier = entity?.identifier,
                title = entity?.title,
                type = entity?.type,
                sectionTitle = entity?.sectionTitle,
                minimumAmount = entity?.minimumAmount,
                additionalFields = entity?.additionalFields?.map { RemoteField.fromEntity(it) },
                isEnabled = entity?.isEnabled,
                description = entity?.description,
                iconUrl = entity?.iconUrl
            )
        }
    }

    fun toEntity(): PaymentCategoryEntity {
        return PaymentCategoryEntity(
            identifier = identifier,
            title = title,
            type = type,
            sectionTitle = sectionTitle,
            minimumAmount = minimumAmount,
            additionalFields = additionalFields?.map { it.toEntity() },
            isEnabled = isEnabled,
            description = description,
            iconUrl = iconUrl
        )
    }

    fun createRequestInquiry(
        referenceNumber: String?,
        amount: BigDecimal?,
        selectedPackageCode: String?,
        transactionId: String?
    ): RequestInquiry {
        // The inquiry keeps this category instance itself, so the category's details go with the
        // request.
        return RequestInquiry(
            category = this,
            referenceNumber = referenceNumber,
            amount = amount,
            selectedPackageCode = selectedPackageCode,
            transactionId = transactionId
        )
    }

    data class RequestInquiry(
        val category: RemotePaymentCategory? = null,
        val referenceNumber: String? = null,
        val amount: BigDecimal? = null,
        val selectedPackageCode: String? = null,
        val transactionId: String? = null
    )
}
