/*
 * Holds a card-list response and turns it into a BankCardListEntity, copying each card's pan into
 * the entity's number field and passing the total through unchanged.
 */
package com.brivevex.byon.remote.model.responses.account.card

import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardListEntity

data class ResponseGetInfoNtbCardActivation(
    val cards : List<BankCard>? = null,
    val totalCard : Int? = null
) {
    fun toEntity() = BankCardListEntity(
        cards = this.cards?.map { card ->
            BankCardEntity(
                number = card.pan
            )
        },
        totalCard = this.totalCard,
    )

    @Suppress("unused")
    data class BankCard(
        val pan : String? = null,
    )
}
