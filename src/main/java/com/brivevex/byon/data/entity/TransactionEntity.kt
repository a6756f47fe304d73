/*
 * Converts a transaction between a data-layer record whose fields are all nullable and the domain
 * Transaction. toModel fills each absent value through orEmpty or orFalse and maps nested tag and
 * bank contact entities with their own toModel. fromModel copies the model's values across and
 * wraps each nested item with the matching entity's fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Transaction
import extensions.orFalse
import mapper.EntityMapper

data class TransactionEntity(
    val identifier: String? = null,
    val isCancelable: Boolean? = null,
    val headlines: List<String>? = null,
    val tags: List<TagEntity>? = null,
    val isEmpty: Boolean? = null,
    val bankContract: List<BankContactEntity>? = null,
    val transactionTimeCategory: String? = null
) : EntityMapper<Transaction> {
    /**
     * A null tags or bankContract list becomes an empty list here, so callers of the model never
     * see null lists. For example, tags = null gives tags = emptyList().
     */
    override fun toModel(): Transaction =
        Transaction(
            identifier = identifier.orEmpty(),
            isCancelable = isCancelable.orFalse(),
            headlines = headlines.orEmpty(),
            tags = tags?.map { it.toModel() }.orEmpty(),
            isEmpty = isEmpty.orFalse(),
            bankContract = bankContract?.map { it.toModel() }.orEmpty(),
            transactionTimeCategory = transactionTimeCategory.orEmpty()
        )

    companion object {
        // model.tags and model.bankContract are mapped with a plain map, not ?.map, so those lists
        // are non-null in the model, and the entity built here always holds a list (possibly
        // empty), never null.
        fun fromModel(model: Transaction): TransactionEntity =
            TransactionEntity(
                identifier = model.identifier,
                isCancelable = model.isCancelable,
                headlines = model.headlines,
                tags = model.tags.map { TagEntity.fromModel(it) },
                isEmpty = model.isEmpty,
                bankContract = model.bankContract.map {
                    BankContactEntity.fromModel(it)
                },
                transactionTimeCategory = model.transactionTimeCategory
            )
    }
}
