/*
 * Maps a payment recipient between its nullable entity form and the domain model. toModel converts
 * the nested menu and category through their own entity mappers, while fromModel wraps them with
 * MenuEntity.fromModel and PaymentCategoryEntity.fromModel and copies every other field unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PaymentCategory
import com.brivevex.byon.domain.model.PaymentRecipient
import extensions.orFalse
import mapper.EntityMapper

data class PaymentRecipientEntity(
    val identifier: String? = null,
    val referenceNumber: String? = null,
    val nickname: String? = null,
    val menu: MenuEntity? = null,
    val category: PaymentCategoryEntity? = null,
    val isFavorite: Boolean? = null,
    val isEmpty: Boolean? = null,
    val displayName: String? = null
) : EntityMapper<PaymentRecipient> {
    override fun toModel(): PaymentRecipient {
        // Null strings become empty strings, null flags go through orFalse, and a missing menu or
        // category is replaced by a default-constructed Menu or PaymentCategory, so a partly
        // filled entity still gives a complete model.
        return PaymentRecipient(
            identifier = identifier.orEmpty(),
            referenceNumber = referenceNumber.orEmpty(),
            nickname = nickname.orEmpty(),
            menu = menu?.toModel() ?: Menu(),
            category = category?.toModel() ?: PaymentCategory(),
            isFavorite = isFavorite.orFalse(),
            isEmpty = isEmpty.orFalse(),
            displayName = displayName.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: PaymentRecipient): PaymentRecipientEntity {
            return PaymentRecipientEntity(
                identifier = model.identifier,
                referenceNumber = model.referenceNumber,
                nickname = model.nickname,
                menu = MenuEntity.fromModel(model.menu),
                category = PaymentCategoryEntity.fromModel(model.category),
                isFavorite = model.isFavorite,
                isEmpty = model.isEmpty,
                displayName = model.displayName
            )
        }
    }
}
