/*
 * Maps a credit card list response, read from the "listOfCard" key, into a BankCardListEntity.
 */
package com.brivevex.byon.remote.model.responses.card

import com.brivevex.byon.data.entity.BankCardListEntity
import com.google.gson.annotations.SerializedName

data class ResponseGetCreditCardList(
    @SerializedName(value = "listOfCard")
    val cards: List<ResponseGetCreditCard>? = null,
) {
    /**
     * A missing list stays null, not empty.
     */
    fun toEntity(): BankCardListEntity {
        return BankCardListEntity(
            cards = cards?.map { it.toEntity() },
        )
    }
}
