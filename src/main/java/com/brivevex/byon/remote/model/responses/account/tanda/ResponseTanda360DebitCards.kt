/*
 * Turns a parsed debit-card list response into the app's card entities, with each nested type
 * mapping itself: the outer toEntity maps each Card, and each Card maps its Benefits. Every JSON
 * field is optional and defaults to null, so the mapping passes nulls through rather than failing.
 * The one exception is the card type, which is resolved to a CardType value.
 */
package com.brivevex.byon.remote.model.responses.account.tanda

import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardFeatureEntity
import com.brivevex.byon.data.entity.BankCardListEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.MenuEntity
import java.math.BigDecimal
import json.JsonFieldName
import card.CardType

data class ResponseTanda360DebitCards(
    @JsonFieldName("listOfCard") val cards: List<Card>? = null
) {
    /**
     * A missing card list gives an entity whose cards is null, not an empty list, and present
     * cards keep their order.
     */
    fun toEntity() = BankCardListEntity(cards = cards?.map { it.toEntity() })
    data class Card(
        @JsonFieldName("cardName") val name: String? = null,
        @JsonFieldName("cardColours") val cardColors: List<String>? = null,
        val cardType: String? = null,
        val isSharia: Boolean? = null,
        val imageUrl: String? = null,
        @JsonFieldName("cardCreationFee") val fee: BigDecimal? = null,
        @JsonFieldName("monthlyCardFee") val monthlyFee: String? = null,
        val cardProfile: String? = null,
        @JsonFieldName("cardDescription") val description: String? = null,
        val benefits: List<Benefit>? = null
    ) {
        // Descriptions always holds exactly one entry, even when description is null, while a null
        // benefits list stays null rather than becoming empty.
        fun toEntity() = BankCardEntity(
            name = name,
            appearance = BankCardAppearanceEntity(
                hexaColorCodes = cardColors,
                imageUrl = imageUrl
            ),
            // Unknown or missing card types fall back to UNSPECIFIED
            provider = kotlin.runCatching{ CardType.valueOf(cardType.orEmpty()) }.getOrDefault(CardType.UNSPECIFIED),
            feature = BankCardFeatureEntity(isSharia = isSharia),
            fee = fee,
            monthlyFee = monthlyFee,
            cardProfile = cardProfile,
            descriptions = listOf(DescriptionEntity(value = description)),
            benefits = benefits?.map(Benefit::toEntity)
        )
    }

    data class Benefit(
        val title: String? = null,
        @JsonFieldName("imageUrl") val iconUrl: String? = null
    ) {
        /**
         * A benefit's JSON imageUrl becomes the menu entry's icon URL.
         */
        fun toEntity() = MenuEntity(title = title, iconUrl = iconUrl)
    }
}
