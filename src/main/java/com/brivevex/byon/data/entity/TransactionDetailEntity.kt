/*
 * Holds one transaction's detail record as nullable fields, including a message, description
 * entries and tags, and converts it to and from the TransactionDetail domain model. toModel
 * replaces missing values with defaults and converts each nested entity through its own toModel.
 * fromModel goes the other way through each nested entity's fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Message
import com.brivevex.byon.domain.model.TransactionDetail
import mapper.EntityMapper
import extensions.orFalse

data class TransactionDetailEntity(
    val transactionId: String? = null,
    val recurringId: String? = null,
    val intervalCategory: String? = null,
    val accountName: String? = null,
    val status: String? = null,
    val isEligibleToDelete: Boolean? = null,
    val message: MessageEntity? = null,
    val description: List<DescriptionEntity>? = null,
    val tags: List<TagEntity>? = null
) : EntityMapper<TransactionDetail> {

    override fun toModel(): TransactionDetail {
        // Arguments are passed by position, so their order must match the TransactionDetail
        // constructor. Five of them are Strings, so swapping two of those would still compile. A
        // null message becomes Message(), and null description or tags lists become empty lists.
        return TransactionDetail(
            transactionId.orEmpty(),
            recurringId.orEmpty(),
            intervalCategory.orEmpty(),
            accountName.orEmpty(),
            status.orEmpty(),
            isEligibleToDelete.orFalse(),
            message?.toModel() ?: Message(),
            description?.map { it.toModel() }.orEmpty(),
            tags?.map { it.toModel() }.orEmpty()
        )
    }

    companion object {
        /**
         * The message, each description entry and each tag are converted through their entity's
         * fromModel, while the plain values are copied unchanged.
         */
        fun fromModel(model: TransactionDetail) =
            TransactionDetailEntity(
                transactionId = model.transactionId,
                recurringId = model.recurringId,
                intervalCategory = model.intervalCategory,
                accountName = model.accountName,
                status = model.status,
                isEligibleToDelete = model.isEligibleToDelete,
                message = MessageEntity.fromModel(model.message),
                description = model.description.map { DescriptionEntity.fromModel(it) },
                tags = model.tags.map { TagEntity.fromModel(it) }
            )
    }
}
