/*
 * Maps a page of payment recipients and its pagination between the nullable entity form and the
 * domain RecipientPaymentList, converting each recipient and the pagination with their own
 * mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Pagination
import com.brivevex.byon.domain.model.RecipientPaymentList

import mapper.EntityMapper

data class RecipientPaymentListEntity(
    val recipients: List<PaymentRecipientEntity>? = null,

    val pagination: PaginationEntity? = null
) : EntityMapper<RecipientPaymentList> {
    /**
     * A null recipients list becomes an empty list through orEmpty, and null pagination becomes a
     * default Pagination.
     */
    override fun toModel(): RecipientPaymentList {
        return RecipientPaymentList(
            recipients = recipients?.map { it.toModel() }.orEmpty(),
            pagination = pagination?.toModel() ?: Pagination()
        )
    }

    companion object {
        fun fromModel(model: RecipientPaymentList): RecipientPaymentListEntity =
            model.run {
                return RecipientPaymentListEntity(
                    recipients = recipients.map { PaymentRecipientEntity.fromModel(it) },
                    pagination = PaginationEntity.fromModel(pagination)
                )
            }
    }
}
