/*
 * Wraps a field entity's title as one item of a category's field list; a null entity gives a null
 * title.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.FieldEntity

data class RequestFieldBlockCreditCard(
    val title: String? = null
) {
    companion object {
        fun fromEntity(entity: FieldEntity?): RequestFieldBlockCreditCard {
            return RequestFieldBlockCreditCard(
                entity?.title
            )
        }
    }
}
