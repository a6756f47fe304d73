/*
 * Maps a transaction reminder between its data-layer entity, where every field may be null, and
 * the domain TransactionReminder. toModel fills each absent field with a default: nested parts
 * through their own toModel or a no-argument model constructor, and strings with empty text.
 * fromModel builds the entity by passing nested parts to each entity's fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PaymentCategory
import com.brivevex.byon.domain.model.TransactionReminder
import mapper.EntityMapper

data class TransactionReminderEntity(
    val menu: MenuEntity? = null,
    val category: PaymentCategoryEntity? = null,
    val referenceNumber: String? = null,
    val amount: AmountEntity? = null,
    val selectedPackageCode: String? = null
) : EntityMapper<TransactionReminder> {

    override fun toModel(): TransactionReminder {
        return TransactionReminder(
            menu = menu?.toModel() ?: Menu(),
            category = category?.toModel() ?: PaymentCategory(),
            referenceNumber = referenceNumber ?: "",
            amount = amount?.toModel() ?: Amount(),
            selectedPackageCode = selectedPackageCode ?: ""
        )
    }

    companion object {
        /**
         * On a round trip, a null string read by toModel comes back here as empty text, not null.
         */
        fun fromModel(model: TransactionReminder): TransactionReminderEntity {
            return TransactionReminderEntity(
                menu = MenuEntity.fromModel(model.menu),
                category = PaymentCategoryEntity.fromModel(model.category),
                referenceNumber = model.referenceNumber,
                amount = AmountEntity.fromModel(model.amount),
                selectedPackageCode = model.selectedPackageCode
            )
        }
    }
}
