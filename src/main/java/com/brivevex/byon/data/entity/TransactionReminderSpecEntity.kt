/*
 * Maps a page of transaction reminders and its pagination between entity and domain forms,
 * converting each list element through TransactionReminderEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Pagination
import com.brivevex.byon.domain.model.TransactionReminderSpec
import mapper.EntityMapper

data class TransactionReminderSpecEntity(
    val transactionReminders: List<TransactionReminderEntity>? = null,
    val pagination: PaginationEntity? = null
) : EntityMapper<TransactionReminderSpec> {

    override fun toModel(): TransactionReminderSpec {
        return TransactionReminderSpec(
            transactionReminders = transactionReminders?.map {
                it.toModel()
            } ?: listOf(),
            pagination = pagination?.toModel() ?: Pagination()
        )
    }

    companion object {
        fun fromModel(model: TransactionReminderSpec): TransactionReminderSpecEntity {
            return TransactionReminderSpecEntity(
                transactionReminders = model.transactionReminders.map {
                    TransactionReminderEntity.fromModel(it)
                },
                pagination = PaginationEntity.fromModel(model.pagination)
            )
        }
    }
}
