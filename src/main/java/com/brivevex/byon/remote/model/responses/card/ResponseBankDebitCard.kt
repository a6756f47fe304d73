/*
 * Converts a debit card response, read from JSON through Gson with some keys renamed by
 * SerializedName, into a BankCardEntity. toEntity groups the flat fields into appearance, feature
 * and description sub-entities and turns the card type string into a CardType.
 */
package com.brivevex.byon.remote.model.responses.card

import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardFeatureEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.remote.model.RemoteMenu
import java.math.BigDecimal
import card.CardType
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its value
 * null rather than failing.
 */
data class ResponseBankDebitCard(
    val cardName: String? = null,
    @SerializedName("cardColours")
    val cardColors: List<String>? = null,
    val cardType: String? = null,
    val isSharia: Boolean? = null,
    val imageUrl: String? = null,
    @SerializedName("cardCreationFee")
    val fee: BigDecimal? = null,
    @SerializedName("monthlyCardFee")
    val monthlyFee: String? = null,
    val cardProfile: String? = null,
    @SerializedName("isGlobalDebit")
    val isGlobal: Boolean? = null,
    @SerializedName("cardDescription")
    val description: String? = null,
    val benefits: List<RemoteMenu>? = null
) {

    /**
     * Null fields pass through unchanged, but the description is always wrapped in a one-element
     * list, even when it is null.
     */
    fun toEntity(): BankCardEntity {
        // valueOf matches the exact constant name, so "visa" in lower case also ends as
        // UNSPECIFIED.
        return BankCardEntity(
            appearance = BankCardAppearanceEntity(
                hexaColorCodes = cardColors,
                imageUrl = imageUrl
            ),
            // Unknown or missing card types fall back to UNSPECIFIED
            provider = runCatching { CardType.valueOf(cardType.orEmpty()) }
                .getOrDefault(CardType.UNSPECIFIED),
            feature = BankCardFeatureEntity(
                isSharia = isSharia,
                isGlobal = isGlobal
            ),
            descriptions = listOf(
                DescriptionEntity(
                    value = description
                )
            ),
            fee = fee,
            monthlyFee = monthlyFee,
            name = cardName,
            cardProfile = cardProfile,
            benefits = benefits?.map { it.toEntity() }
        )
    }

}
