/*
 * Maps a bank card list between its entity and domain forms. Each card is converted by
 * BankCardEntity's own methods, and the card count travels alongside.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardList
import extensions.orZero
import mapper.EntityMapper

data class BankCardListEntity(
    val cards: List<BankCardEntity>? = null,
    val totalCard: Int? = null
) : EntityMapper<BankCardList> {

    companion object {
        fun fromModel(model:BankCardList) : BankCardListEntity = BankCardListEntity(
         cards = model.cards.map { BankCardEntity.fromModel(it)
        }, totalCard = model.totalCard
        )
    }

    /**
     * A null cards list becomes an empty list. totalCard goes through orZero and is not recounted
     * from cards.
     */
    override fun toModel(): BankCardList = BankCardList(
        cards = cards?.map { it.toModel() }.orEmpty(),
        totalCard = totalCard.orZero()
    )
}
