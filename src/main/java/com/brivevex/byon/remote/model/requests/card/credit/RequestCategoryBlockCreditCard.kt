/*
 * Converts a menu entity into a category request, copying its identifier, title and value and
 * mapping its field list item by item.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.google.gson.annotations.SerializedName

data class RequestCategoryBlockCreditCard(
    @field:SerializedName("id")
    val identifier: String? = null,
    val title: String? = null,
    val value: String? = null,
    val fields: List<RequestFieldBlockCreditCard>? = null
) {
    companion object {
        fun fromEntity(entity: MenuEntity?): RequestCategoryBlockCreditCard {
            return RequestCategoryBlockCreditCard(
                entity?.identifier,
                entity?.title,
                entity?.value,
                entity?.fields?.map { field: FieldEntity? ->
                    RequestFieldBlockCreditCard.fromEntity(field)
                }
            )
        }
    }
}
