/*
 * Maps a card list between the remote model and BankCardListEntity, converting each card through
 * RemoteBankVirtualDebitCard.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankCardListEntity
import json.JsonFieldName

data class RemoteVirtualDebitCardList(
  @JsonFieldName("listOfCard")
  val cards: List<RemoteBankVirtualDebitCard>? = null,
) {

  fun toEntity(): BankCardListEntity =
    BankCardListEntity(
      cards = cards?.map { card ->
        card.toEntity()
      },
    )

  companion object {

    fun fromEntity(entity: BankCardListEntity?): RemoteVirtualDebitCardList =
      RemoteVirtualDebitCardList(
        cards = entity?.cards?.let { cards ->
          cards.map { card ->
            RemoteBankVirtualDebitCard.fromEntity(
              data = card,
            )
          }
        },
      )
  }
}
