/*
 * Converts a paged response of transaction reminders into data-layer entities. The top-level
 * toEntity calls toEntity on each reminder and on the pagination. Each reminder's toEntity then
 * calls toEntity on its menu and category, and each category converts its additional fields the
 * same way. Every property is nullable and defaults to null, and missing values are carried
 * through as null.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.PaymentCategoryEntity
import com.brivevex.byon.data.entity.TransactionReminderEntity
import com.brivevex.byon.data.entity.TransactionReminderSpecEntity
import com.brivevex.byon.remote.model.RemotePagination
import java.math.BigDecimal
import json.JsonFieldName

/**
 * The JSON key "transactionReminder" is bound to the plural property transactionReminders.
 */
data class ResponseInquiryTransactionReminder(
    @JsonFieldName("transactionReminder") val transactionReminders: List<ResponseTransactionReminder>? = null,
    val pagination: RemotePagination? = null
) {

    /**
     * A null reminder list stays null rather than becoming an empty list.
     */
    fun toEntity(): TransactionReminderSpecEntity {
        return TransactionReminderSpecEntity(
            transactionReminders = transactionReminders?.map { it.toEntity() },
            pagination = pagination?.toEntity(),
        )
    }

    data class ResponseTransactionReminder(
        val menu: ResponseMenu? = null,
        val category: ResponsePaymentCategory? = null,
        val referenceNumber: String? = null,
        val amount: BigDecimal? = null,
        val selectedPackageCode: String? = null
    ) {
        fun toEntity(): TransactionReminderEntity {
            // The amount is always wrapped in an AmountEntity, even when it is null, so the entity
            // gets AmountEntity(value = null) instead of a null amount.
            return TransactionReminderEntity(
                menu = menu?.toEntity(),
                category = category?.toEntity(),
                referenceNumber = referenceNumber,
                amount =  AmountEntity(value = amount),
                selectedPackageCode = selectedPackageCode
            )
        }
    }

    data class ResponseMenu(
        val imageUrl: String? = null,
        val title: String? = null,
        val value: String? = null,
    ) {
        fun toEntity(): MenuEntity {
            // The response's imageUrl is stored under the entity's name iconUrl; title and value
            // are copied unchanged.
            return MenuEntity(
                iconUrl = imageUrl,
                title = title,
                value = value
            )
        }
    }

    /**
     * The JSON key "id" is bound to identifier.
     */
    data class ResponsePaymentCategory(
        @JsonFieldName("id") val identifier: String? = null,
        val title: String? = null,
        val type: String? = null,
        val sectionTitle: String? = null,
        val minimumAmount: BigDecimal? = null,
        val additionalFields: List<ResponseField>? = null
    ) {
        fun toEntity(): PaymentCategoryEntity {
            // If additionalFields is null it stays null; otherwise each field is converted in
            // order.
            return PaymentCategoryEntity(
                identifier = identifier,
                title = title,
                type = type,
                sectionTitle = sectionTitle,
                minimumAmount = minimumAmount,
                additionalFields = additionalFields?.map { it.toEntity() }
            )
        }
    }

    data class ResponseField(
        val code: String? = null,
        val title: String? = null,
        val placeholder: String? = null
    ) {
        fun toEntity(): FieldEntity {
            return FieldEntity(
                code = code,
                title = title,
                placeholder = placeholder
            )
        }
    }
}
