/*
 * Maps a debit card list response from "listOfCard" into the BankCardListEntity also used for
 * credit cards.
 */
package com.brivevex.byon.remote.model.responses.card

import com.brivevex.byon.data.entity.BankCardListEntity
import com.google.gson.annotations.SerializedName

data class ResponseGetDebitCardList(
    @SerializedName(value = "listOfCard")
    val cards: List<ResponseBankDebitCard>? = null,
) {
    /**
     * A missing list stays null.
     */
    fun toEntity(): BankCardListEntity {
        return BankCardListEntity(
            cards = cards?.map { it.toEntity() },
        )
    }
}
