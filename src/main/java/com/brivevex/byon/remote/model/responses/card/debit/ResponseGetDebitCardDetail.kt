/*
 * Converts a debit card detail response into a BankCardEntity, spreading the flat JSON fields
 * across nested holder, linked-info, appearance and expiration entities. The remote provider enum
 * is matched to the local CardType by constant name.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardExpirationEntity
import com.brivevex.byon.data.entity.BankCardHolderEntity
import com.brivevex.byon.data.entity.BankCardLinkedInfoEntity
import com.brivevex.byon.remote.model.enums.RemoteBankCardProvider
import json.JsonFieldName
import card.CardType

data class ResponseGetDebitCardDetail(
  val cardName: String? = null,
  @JsonFieldName("contract_NAME")
  val cardHolderName: String? = null,
  @JsonFieldName("contract_NUMBER")
  val cardNumber: String? = null,
  @JsonFieldName("tds_PH_NUMBER")
  val phoneNumber: String? = null,
  val cardType: RemoteBankCardProvider? = null,
  @JsonFieldName("cardColours")
  val cardColors: List<String>? = null,
  val imageUrl: String? = null,
  @JsonFieldName("card_EXPIRE")
  val expireInShortenPeriodFormat: String? = null,
  @JsonFieldName("cvv2")
  val cvv: String? = null,
) {

  fun toEntity(): BankCardEntity {
    // Falls back to UNSPECIFIED when the provider has no matching card type
    val type = try {
      // CardType.valueOf matches by exact constant name, so a null cardType becomes valueOf(""),
      // which throws IllegalArgumentException; a provider name with no CardType constant throws
      // the same way.
      CardType.valueOf(cardType?.name ?: "")
    } catch (e: Throwable) {
      CardType.UNSPECIFIED
    }
    // Only the expiration value is coerced with orEmpty, so a missing card_EXPIRE becomes an empty
    // string while every other field, cvv included, stays nullable.
    return BankCardEntity(
      name = cardName,
      holder = BankCardHolderEntity(name = cardHolderName),
      number = cardNumber,
      linkedInfo = BankCardLinkedInfoEntity(phoneNumber = phoneNumber),
      provider = type,
      appearance = BankCardAppearanceEntity(hexaColorCodes = cardColors, imageUrl = imageUrl),
      expiration = BankCardExpirationEntity(expireInShortenPeriodFormat = expireInShortenPeriodFormat.orEmpty()),
      code = cvv,
    )
  }
}
