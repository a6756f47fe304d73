/*
 * Converts a payment category selection, made of a menu and the number of transactions already in
 * the cart, between a nullable data-layer form and the domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PaymentCategoriesSelection
import extensions.orZero
import mapper.EntityMapper

data class PaymentCategoriesSelectionEntity(
    val menu: MenuEntity? = null,

    val numberOfTransactionInCart: Int? = null
): EntityMapper<PaymentCategoriesSelection> {
    /**
     * A null menu falls back to a default Menu() and a null count to 0 via orZero.
     */
    override fun toModel(): PaymentCategoriesSelection {
        return PaymentCategoriesSelection(
            menu = menu?.toModel() ?: Menu(),
            numberOfTransactionInCart = numberOfTransactionInCart.orZero()
        )
    }

    companion object {
        fun fromModel(model: PaymentCategoriesSelection): PaymentCategoriesSelectionEntity {
            return PaymentCategoriesSelectionEntity(
                menu = MenuEntity.fromModel(model.menu),
                numberOfTransactionInCart = model.numberOfTransactionInCart
            )
        }
    }
}
