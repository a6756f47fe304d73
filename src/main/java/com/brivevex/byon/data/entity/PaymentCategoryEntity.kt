/*
 * Converts a payment category between PaymentCategoryEntity, where every field is nullable, and
 * the domain PaymentCategory. toModel turns each absent value into a default: strings and lists
 * through orEmpty, the amount through orZero and the enabled flag through orFalse. fromModel
 * copies each domain value back and maps nested fields through FieldEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PaymentCategory
import extensions.orFalse
import extensions.orZero
import mapper.EntityMapper
import java.math.BigDecimal

data class PaymentCategoryEntity(
    val identifier: String? = null,
    val title: String? = null,
    val type: String? = null,
    val minimumAmount: BigDecimal? = null,
    val additionalFields: List<FieldEntity>? = null,
    val isEnabled: Boolean? = null,
    val description: String? = null,
    val sectionTitle: String? = null,
    val iconUrl: String? = null,
) : EntityMapper<PaymentCategory> {
    /**
     * A null additionalFields list becomes an empty list, not null. A present list keeps its
     * order, and each element goes through its own toModel.
     */
    override fun toModel(): PaymentCategory {
        return PaymentCategory(
            identifier = identifier.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            type = type.orEmpty(),
            minimumAmount = minimumAmount.orZero(),
            additionalFields = additionalFields?.map { it.toModel() }.orEmpty(),
            isEnabled = isEnabled.orFalse(),
            sectionTitle = sectionTitle.orEmpty(),
            iconUrl = iconUrl.orEmpty(),
        )
    }

    companion object {
        /**
         * Every field is taken from the model, so absent values do not survive a round trip. For
         * example, a null title becomes "" in toModel and is stored back as "".
         */
        fun fromModel(model: PaymentCategory): PaymentCategoryEntity {
            return PaymentCategoryEntity(
                identifier = model.identifier,
                title = model.title,
                type = model.type,
                sectionTitle = model.sectionTitle,
                minimumAmount = model.minimumAmount,
                additionalFields = model.additionalFields.map { FieldEntity.fromModel(it) },
                isEnabled = model.isEnabled,
                description = model.description,
                iconUrl = model.iconUrl,
            )
        }
    }
}
