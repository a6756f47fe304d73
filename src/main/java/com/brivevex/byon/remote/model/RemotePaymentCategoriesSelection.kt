package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentCategoriesSelectionEntity

/**
 * Object class represents payment category selection information.
 *
 * [menu] Object representation of bank menu information.
 * [numberOfTransactionInCart] Number of transaction in cart to be transferred into destination at
 * current session.
 */
data class RemotePaymentCategoriesSelection(
    val menu: RemoteMenu? = null,
    val numberOfTransactionInCart: Int? = null
) {

    companion object {

        /**
         * Transform local object representation [PaymentCategoriesSelectionEntity] into remote
         * representation [RemotePaymentCategoriesSelection].
         *
         * @param entity local object representation.
         * @return remote object representation
         */
        fun fromEntity(entity: PaymentCategoriesSelectionEntity?): RemotePaymentCategoriesSelection {
            // Even a null entity produces a selection. The menu comes from RemoteMenu.fromEntity
            // applied to a possibly null value, and a missing count stays null rather than zero.
            return RemotePaymentCategoriesSelection(
                menu = RemoteMenu.fromEntity(entity?.menu),
                numberOfTransactionInCart = entity?.numberOfTransactionInCart
            )
        }
    }

    /**
     * Transform remote object representation [RemotePaymentCategoriesSelection] into local
     * representation [PaymentCategoriesSelectionEntity].
     *
     * @return local object representation
     */
    fun toEntity(): PaymentCategoriesSelectionEntity {
        // toEntity converts the menu only when it is present, and copies the count with no range
        // check.
        return PaymentCategoriesSelectionEntity(
            menu = menu?.toEntity(),
            numberOfTransactionInCart = numberOfTransactionInCart
        )
    }
}
