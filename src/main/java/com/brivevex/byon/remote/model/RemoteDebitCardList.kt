/*
 * Converts a list of debit cards between the remote response, keyed as listOfCard, and
 * BankCardListEntity by mapping each element through RemoteBankDebitCard.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankCardListEntity
import com.google.gson.annotations.SerializedName

data class RemoteDebitCardList(
    @SerializedName("listOfCard")
    val cards: List<RemoteBankDebitCard>? = null
) {
    /**
     * A null card list stays null rather than becoming empty, and map keeps the element order.
     */
    fun toEntity(): BankCardListEntity {
        return BankCardListEntity(
            cards?.map {
                it.toEntity()
            }
        )
    }

    companion object {
        /**
         * A null entity or a null cards list likewise produces a null cards field.
         */
        fun fromEntity(entity: BankCardListEntity?): RemoteDebitCardList {
            return RemoteDebitCardList(
                entity?.cards?.map {
                    RemoteBankDebitCard.fromEntity(
                        it
                    )
                }
            )
        }
    }
}
