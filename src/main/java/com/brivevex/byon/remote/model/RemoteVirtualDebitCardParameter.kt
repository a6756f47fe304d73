/*
 * Pairs a debit card configuration with a card and converts both to and from
 * VirtualDebitCardParameterEntity through each half's own mapper.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.VirtualDebitCardParameterEntity
import json.JsonFieldName

data class RemoteVirtualDebitCardParameter(
  @JsonFieldName("getParameterResult")
  val parameter: RemoteOnlineDebitCardConfig? = null,
  @JsonFieldName("cardResult")
  val card: RemoteBankVirtualDebitCard? = null,
) {

  fun toEntity(): VirtualDebitCardParameterEntity =
    VirtualDebitCardParameterEntity(
      parameter = parameter?.toEntity(),
      card = card?.toEntity(),
    )

  companion object {

    fun fromEntity(entity: VirtualDebitCardParameterEntity?): RemoteVirtualDebitCardParameter =
      RemoteVirtualDebitCardParameter(
        parameter = RemoteOnlineDebitCardConfig.fromEntity(
          entity = entity?.parameter,
        ),
        card = RemoteBankVirtualDebitCard.fromEntity(
          data = entity?.card,
        ),
      )
  }
}
