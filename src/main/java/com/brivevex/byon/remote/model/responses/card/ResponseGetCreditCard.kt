/*
 * Holds the credit card data returned by a remote call and converts it into the app's
 * BankCardEntity. Every property is nullable and defaults to null. toEntity regroups the flat
 * fields into nested entities for balance, holder, linked account, appearance, features, expiry
 * and activation. It maps the three remote enums onto domain enums by constant name, falling back
 * to UNSPECIFIED when there is no match.
 */
package com.brivevex.byon.remote.model.responses.card

import com.brivevex.byon.data.entity.BankCardActivationTaskEntity
import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.BankCardBalanceEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardExpirationEntity
import com.brivevex.byon.data.entity.BankCardFeatureEntity
import com.brivevex.byon.data.entity.BankCardHolderEntity
import com.brivevex.byon.data.entity.BankCardLinkedInfoEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.enums.RemoteBankCardHolderType
import com.brivevex.byon.remote.model.enums.RemoteBankCardProvider
import com.brivevex.byon.remote.model.enums.RemoteBankCardStatus
import java.math.BigDecimal
import json.JsonFieldName
import cardholder.CardHolderType
import card.CardStatus
import card.CardType

data class ResponseGetCreditCard(
    val productCode: String? = null,
    val productName: String? = null,
    @JsonFieldName("accountCcy")
    val currencyCode: String? = null,
    val balance: BigDecimal? = null,
    val accountType: String? = null,
    @JsonFieldName("ccHolderType")
    val cardHolderType: RemoteBankCardHolderType? = null,
    val accountId: String? = null,
    @JsonFieldName("ccNumber")
    val cardNumber: String? = null,
    val cif: String? = null,
    val customerNumber: String? = null,
    @JsonFieldName("cardType")
    val provider: RemoteBankCardProvider? = null,
    @JsonFieldName("cardColours")
    val hexColorCodes: List<String>? = null,
    val isCardEnable: Boolean? = null,
    @JsonFieldName("isChangePin")
    val isEligibleChangePin: Boolean? = null,
    val isEligibleDragonPass: Boolean? = null,
    val groupNumber: String? = null,
    val cardExpiryDate: String? = null,
    val cardStatus: RemoteBankCardStatus? = null,
    @JsonFieldName("lastBlockedCode")
    val lastBlockCode: String? = null,
    val isSignatureDigital: Boolean? = null,
    val activationCategory: List<RemoteDescription>? = null,
    val imageUrl: String? = null
) {
    /**
     * Builds a new entity on each call without validating anything, so null properties pass
     * through as null inside the nested entities.
     */
    fun toEntity(): BankCardEntity {
        return BankCardEntity(
            code = productCode,
            name = productName,
            number = cardNumber,
            isEnable = isCardEnable,
            balance = BankCardBalanceEntity(
                currency = CurrencyEntity(code = currencyCode),
                availableAmount = balance
            ),
            holder = BankCardHolderEntity(
                category = runCatching {
                    // valueOf needs an exact constant name; a null cardHolderType becomes an empty
                    // string, which matches no constant and throws IllegalArgumentException.
                    CardHolderType.valueOf(cardHolderType?.name.orEmpty())
                }.getOrElse {
                    // Reached when the holder type is null or its name has no CardHolderType
                    // counterpart, because runCatching caught the exception from valueOf.
                    CardHolderType.UNSPECIFIED
                }
            ),
            linkedInfo = BankCardLinkedInfoEntity(
                cif = cif,
                accountIdentifier = accountId,
                customerNumber = customerNumber,
                accountType = accountType,
                groupNumber = groupNumber
            ),
            provider = runCatching {
                // Same name-based mapping as the holder type, with getOrDefault instead of
                // getOrElse; a null or unmatched provider yields CardType.UNSPECIFIED.
                CardType.valueOf(provider?.name.orEmpty())
            }.getOrDefault(CardType.UNSPECIFIED),
            status = runCatching {
                // A status whose remote name has no CardStatus constant throws here rather than
                // being carried through.
                CardStatus.valueOf(cardStatus?.name.orEmpty())
            }.getOrElse {
                // Also covers a null cardStatus, so the entity never receives a null status.
                CardStatus.UNSPECIFIED
            },
            appearance = BankCardAppearanceEntity(
                hexaColorCodes = hexColorCodes,
                imageUrl = imageUrl
            ),
            feature = BankCardFeatureEntity(isEligibleChangePin = isEligibleChangePin, isEligibleDragonPass = isEligibleDragonPass),
            expiration = BankCardExpirationEntity(expireInShortenPeriodFormat = cardExpiryDate),
            activationTask = BankCardActivationTaskEntity(
                isDigitalSignatureVerified = isSignatureDigital,
                blockCode = lastBlockCode,
                categories = this.activationCategory?.map {
                    // Converts each RemoteDescription with its own toEntity and keeps list order;
                    // a null list stays null and an empty list stays empty.
                    it.toEntity()
                }
            )
        )
    }
}
