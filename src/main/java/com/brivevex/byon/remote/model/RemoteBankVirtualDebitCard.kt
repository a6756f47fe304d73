/*
 * Converts a bank virtual debit card between its JSON wire form and the app's BankCardEntity, in
 * both directions. When parsed, the wire keys come from JsonFieldName, and the two limit amounts
 * are read through StringToBigDecimalTypeAdapter. toEntity groups the flat fields into nested
 * entity parts: expiration, linked info, appearance, limits and holder. fromEntity flattens a
 * possibly null entity back into this shape. Status and provider cross between the remote enums
 * and CardStatus or CardType only where the constant names match.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardExpirationEntity
import com.brivevex.byon.data.entity.BankCardHolderEntity
import com.brivevex.byon.data.entity.BankCardLinkedInfoEntity
import com.brivevex.byon.data.entity.BankCardTransactionLimitEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import com.brivevex.byon.remote.model.enums.RemoteBankCardProvider
import com.brivevex.byon.remote.model.enums.RemoteBankCardStatus
import java.math.BigDecimal
import json.JsonFieldAdapter
import json.JsonFieldName
import card.CardStatus
import extensions.orZero
import card.CardType
import mapper.ToEntity
import decimals.DecimalDefaults

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * values.
 */
data class RemoteBankVirtualDebitCard(
    @JsonFieldName("card_EXPIRE")
    val cardExpire: String? = null,
    val cardStatus: RemoteBankCardStatus? = null,
    @JsonFieldName("rbs_NUMBER")
    val sourceAccountNumber: String? = null,
    val cif: String? = null,
    val chunk: String? = null,
    @JsonFieldName("cvv2CHUNK")
    val cvv2Chunk: String? = null,
    @JsonFieldName("tds_PH_NUMBER")
    val phoneNumber: String? = null,
    val pan: String? = null,
    val validityPeriod: Int? = null,
    val validityPeriodRenewal: Int? = null,
    @JsonFieldName("contract_NUMBER")
    val cardNumber: String? = null,
    val cvv2: String? = null,
    val cardName: String? = null,
    val cardType: RemoteBankCardProvider? = null,
    @JsonFieldName("cardColours")
    val cardColors: List<String>? = null,
    @JsonFieldName("ecom_AMOUNT")
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val ecommerceAmount: BigDecimal? = null,
    @JsonFieldName("recr_AMOUNT")
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val recurringAmount: BigDecimal? = null,
    @JsonFieldName("contract_NAME")
    val cardHolderName: String? = null,
    val imageUrl: String? = null,
) : ToEntity<BankCardEntity> {

    companion object {
        /**
         * With a null entity every safe call gives null, so all fields come back null except the
         * two amounts, which go through orZero.
         */
        fun fromEntity(data: BankCardEntity?): RemoteBankVirtualDebitCard {
            // run keeps the nullable receiver as this, which is why each access below uses a safe
            // call.
            return data.run {
                // Provider and status are looked up by name, and runCatching turns a failed
                // valueOf into null. For example, an entity status whose name is not a
                // RemoteBankCardStatus constant yields a null cardStatus.
                RemoteBankVirtualDebitCard(
                    cardExpire = this?.expiration?.expireInShortenPeriodFormat,
                    cardStatus = runCatching { RemoteBankCardStatus.valueOf(this?.status?.name.orEmpty()) }.getOrNull(),
                    sourceAccountNumber = this?.linkedInfo?.bankAccountNumber,
                    cif = this?.linkedInfo?.cif,
                    chunk = this?.chunk,
                    phoneNumber = this?.linkedInfo?.phoneNumber,
                    cardNumber = this?.number,
                    validityPeriod = this?.expiration?.expirationMonthLeft,
                    validityPeriodRenewal = this?.expiration?.renewalFastestMonthBeforeExpire,
                    cvv2 = this?.cvv,
                    cardName = this?.name,
                    cardType = runCatching { RemoteBankCardProvider.valueOf(this?.provider?.name.orEmpty()) }.getOrNull(),
                    cardColors = this?.appearance?.hexaColorCodes,
                    ecommerceAmount = this?.transactionLimit?.ecommerceAmount.orZero(),
                    recurringAmount = this?.transactionLimit?.recurringAmount.orZero(),
                    cardHolderName = this?.holder?.name,
                    imageUrl = this?.appearance?.imageUrl,
                )
            }
        }
    }

    override fun toEntity(): BankCardEntity {
        // A missing expiry string becomes an empty string and missing month counts become
        // zero, so the entity never holds nulls here.
        val expiration = BankCardExpirationEntity(
            expireInShortenPeriodFormat = cardExpire.orEmpty(),
            expirationMonthLeft = validityPeriod.orZero(),
            renewalFastestMonthBeforeExpire = validityPeriodRenewal.orZero()
        )

        // Names that have no matching constant fall back to UNSPECIFIED
        val status = try {
            // A null remote status, or one whose name is not also a CardStatus constant, makes
            // valueOf throw and lands in the catch branch.
            CardStatus.valueOf(cardStatus?.name.orEmpty())
        } catch (e: Throwable) {
            // Catching Throwable means any failure of the lookup gives UNSPECIFIED rather than
            // propagating.
            CardStatus.UNSPECIFIED
        }

        // Unlike expiration and limits, nulls pass straight through here, so the linked info may
        // hold null fields.
        val linkedInfo = BankCardLinkedInfoEntity(
            cif = cif,
            bankAccountNumber = sourceAccountNumber,
            phoneNumber = phoneNumber,
        )

        val provider = try {
            // The provider uses the same name matching, so only a RemoteBankCardProvider constant
            // whose name also exists in CardType keeps its value.
            CardType.valueOf(cardType?.name.orEmpty())
        } catch (e: Throwable) {
            CardType.UNSPECIFIED
        }

        // The colour list and image URL are copied as they are, nulls included.
        val appearance = BankCardAppearanceEntity(
            hexaColorCodes = cardColors,
            imageUrl = imageUrl
        )

        // Null amounts are replaced with zero, so the limit entity always
        // carries numbers.
        val transactionLimit = BankCardTransactionLimitEntity(
            ecommerceAmount = ecommerceAmount.orZero(),
            recurringAmount = recurringAmount.orZero()
        )

        // The holder name may be null.
        val holder = BankCardHolderEntity(
            name = cardHolderName
        )

        // The name, number, chunk and cvv are copied unchanged. Only expiration, limits, status
        // and provider have defaults for missing values.
        return BankCardEntity(
            name = cardName,
            number = cardNumber,
            chunk = chunk,
            cvv = cvv2,
            provider = provider,
            status = status,
            appearance = appearance,
            transactionLimit = transactionLimit,
            linkedInfo = linkedInfo,
            holder = holder,
            expiration = expiration
        )
    }
}
