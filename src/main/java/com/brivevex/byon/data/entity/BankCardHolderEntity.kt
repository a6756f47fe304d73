/*
 * Maps a card holder's name and category between a nullable entity and the BankCardHolder model,
 * copying both as they are in fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardHolder
import mapper.EntityMapper
import cardholder.CardHolderType

data class BankCardHolderEntity(
    val name: String? = null,
    val category: CardHolderType? = null,
) : EntityMapper<BankCardHolder> {
    companion object {
        fun fromModel(model: BankCardHolder) = BankCardHolderEntity(
            name = model.name,
            category = model.category
        )
    }

    /**
     * A null name becomes an empty string, and a null category becomes CardHolderType.UNSPECIFIED.
     */
    override fun toModel(): BankCardHolder = BankCardHolder(
        name = name.orEmpty(),
        category = category ?: CardHolderType.UNSPECIFIED
    )
}
