/*
 * Moves debit card data between the flat remote shape and the nested BankCardEntity. fromEntity
 * reads the linked info, appearance, expiration and feature sub-objects into single fields, and
 * toEntity rebuilds those sub-objects from them. Card type travels as the provider's enum name and
 * status as a RemoteBankCardStatus, each matched to the other side's enum by constant name.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardExpirationEntity
import com.brivevex.byon.data.entity.BankCardFeatureEntity
import com.brivevex.byon.data.entity.BankCardLinkedInfoEntity
import com.brivevex.byon.remote.model.enums.RemoteBankCardStatus
import json.JsonFieldName
import card.CardStatus
import card.CardType

/**
 * JsonFieldName maps cardColors to the wire name cardColours and cardExpiryDate to card_EXPIRE;
 * the expiry string is copied into the entity as-is, with no parsing.
 */
data class RemoteBankDebitCard(
    val accountNumber: String? = null,
    val sourceSystem: String? = null,
    val cardName: String? = null,
    val pan: String? = null,
    @JsonFieldName("cardColours")
    val cardColors: List<String>? = null,
    val cardStatus: RemoteBankCardStatus? = null,
    val paymentNetwork: String? = null,
    val cardType: String? = null,
    val isContactless: Boolean? = null,
    val isSharia: Boolean? = null,
    val imageUrl: String? = null,
    val cardProfile: String? = null,
    @JsonFieldName("card_EXPIRE")
    val cardExpiryDate: String? = null,
    val isPinBlocked: Boolean? = null,
) {
    companion object {
        /**
         * A null status stays null; any other status name must exactly match a
         * RemoteBankCardStatus constant, or valueOf throws. Unlike the provider in toEntity, there
         * is no fallback here.
         */
        fun fromEntity(entity: BankCardEntity?): RemoteBankDebitCard {
            // A null entity yields a card with every field null. cardType takes the provider's
            // enum name, so calling toEntity on the result maps it back to the same CardType.
            return RemoteBankDebitCard(
                accountNumber = entity?.linkedInfo?.bankAccountNumber,
                sourceSystem = entity?.sourceSystem,
                cardName = entity?.name,
                pan = entity?.number,
                cardColors = entity?.appearance?.hexaColorCodes,
                cardStatus = entity?.status?.let { RemoteBankCardStatus.valueOf(it.name) },
                paymentNetwork = entity?.paymentNetwork,
                cardType = entity?.provider?.name,
                isContactless = entity?.feature?.isPaywaveSupport,
                isSharia = entity?.feature?.isSharia,
                imageUrl = entity?.appearance?.imageUrl,
                cardProfile = entity?.cardProfile,
                cardExpiryDate = entity?.expiration?.expireInShortenPeriodFormat,
                isPinBlocked = entity?.isPinBlocked,
            )
        }
    }

    /**
     * Every sub-entity is built, even when all of its fields are null. A null cardStatus becomes
     * CardStatus.UNSPECIFIED, and a non-null one is looked up in CardStatus by its name, so a
     * remote status with no same-named CardStatus constant makes valueOf throw.
     */
    fun toEntity(): BankCardEntity {
        return BankCardEntity(
            name = cardName,
            number = pan,
            sourceSystem = sourceSystem,
            // Unknown card types fall back to UNSPECIFIED
            provider = try {
                // orEmpty turns a null cardType into a name that no enum constant can have, so a
                // null type also lands on UNSPECIFIED through the catch.
                CardType.valueOf(cardType.orEmpty())
            } catch (t: Throwable) {
                CardType.UNSPECIFIED
            },
            status = CardStatus.valueOf((cardStatus ?: CardStatus.UNSPECIFIED).name),
            linkedInfo = BankCardLinkedInfoEntity(
                bankAccountNumber = accountNumber,
            ),
            appearance = BankCardAppearanceEntity(
                hexaColorCodes = cardColors,
                imageUrl = imageUrl,
            ),
            expiration = BankCardExpirationEntity(
                expireInShortenPeriodFormat = cardExpiryDate,
            ),
            feature = BankCardFeatureEntity(
                isPaywaveSupport = isContactless,
                isSharia = isSharia,
            ),
            paymentNetwork = paymentNetwork,
            cardProfile = cardProfile,
            isPinBlocked = isPinBlocked,
        )
    }
}
