/*
 * Converts a page of bank contacts between its nullable data-layer form and the domain
 * BankContactList, in both directions. toModel maps each recipient through BankContactEntity and
 * fills a missing list or pagination with an empty list or a default Pagination.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankContactList
import com.brivevex.byon.domain.model.Pagination
import mapper.EntityMapper

data class BankContactListEntity(
    val recipients: List<BankContactEntity>? = null,
    val pagination: PaginationEntity? = null
) : EntityMapper<BankContactList> {
    override fun toModel(): BankContactList {
        return BankContactList(
            recipients = recipients?.map { it.toModel() } ?: emptyList(),
            pagination = pagination?.toModel() ?: Pagination()
        )
    }

    companion object {
        /**
         * The entity built here always holds a recipients list, which is empty when the model has
         * no recipients.
         */
        fun fromModel(model: BankContactList): BankContactListEntity {
            return BankContactListEntity(
                recipients = model.recipients.map { BankContactEntity.fromModel(it) },
                pagination = PaginationEntity.fromModel(model.pagination)
            )
        }
    }
}
