/*
 * Converts a payment menu between remote and entity form. The entity keeps only the section's
 * title, so fromEntity always builds a RemoteSection holding just that title, even when the title
 * or the entity is null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PaymentMenuEntity

data class RemotePaymentMenu(
    val menu: RemoteMenu? = null,
    val section: RemoteSection? = null,
) {

    fun toEntity(): PaymentMenuEntity = PaymentMenuEntity(
        menu = menu?.toEntity(),
        title = section?.title,
    )

    companion object {

        fun fromEntity(entity: PaymentMenuEntity?): RemotePaymentMenu = RemotePaymentMenu(
            menu = RemoteMenu.fromEntity(entity?.menu),
            section = RemoteSection(title = entity?.title),
        )
    }
}
