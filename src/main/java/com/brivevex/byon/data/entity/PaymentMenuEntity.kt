/*
 * Converts a payment menu between its nullable entity form and the domain model, with toModel
 * filling gaps and fromModel copying the model's fields back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PaymentMenu
import mapper.EntityMapper

data class PaymentMenuEntity(
    val menu: MenuEntity? = null,
    val title: String? = null
) : EntityMapper<PaymentMenu> {
    override fun toModel(): PaymentMenu {
        // A null menu falls back to a default-constructed Menu, and a null title becomes an empty
        // string.
        return PaymentMenu(
            menu = menu?.toModel() ?: Menu(),
            title = title.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: PaymentMenu): PaymentMenuEntity {
            return PaymentMenuEntity(
                menu = MenuEntity.fromModel(model.menu),
                title = model.title
            )
        }
    }
}
