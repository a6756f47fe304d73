/*
 * Models a confirmation response as nullable data classes and turns it into application entities.
 * JsonFieldName annotations bind wire keys such as ccyCode or kecamatan to the Kotlin property
 * names. Mapping runs top-down: the outer toEntity builds ApplyProductSpecEntity and delegates to
 * the nested toEntity methods. DebitCardCreation calls Card and Address, and Card calls Benefit
 * for each benefit. Every class declares only val properties and shares no state, so the
 * conversions can run in any order and more than once.
 */
package com.brivevex.byon.remote.model.responses.account.tanda

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.ApplyProductSpecEntity
import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardFeatureEntity
import com.brivevex.byon.data.entity.BaseCurrencyEntity
import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.PromoCodeEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.data.entity.UserEntity
import java.math.BigDecimal
import json.JsonFieldName
import card.CardType

/**
 * Every property is nullable with a default, so the constructor can be called with no arguments,
 * and nested objects default to null rather than to empty instances.
 */
data class ResponseTanda360Confirmation(
    @JsonFieldName("purpose")
    val purposeCode: String? = null,
    val debitCardCreation: DebitCardCreation? = null,
    val promo: Promo? = null,
    @JsonFieldName("name")
    val fullName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    @JsonFieldName("sourceOfFund")
    val sourceOfFundCode: String? = null,
    @JsonFieldName("baseCurrency")
    val baseCurrencyCode: String? = null,
    @JsonFieldName("minimumCurrency")
    val minimumTotalCurrency: Int? = null,
    val initialDeposit: BigDecimal? = null,
    @JsonFieldName("currencies")
    val listOfCurrencies: List<BaseCurrency>? = null,
    val tncCode: String? = null,
    val onlineSessionId: String? = null,
) {
    /**
     * The rate and tenor fields are kept as text and are never parsed to numbers here.
     */
    data class Promo(
        val code: String? = null,
        val title: String? = null,
        val interestRate: String? = null,
        val variantRate: String? = null,
        val tenorInfo: String? = null,
        val availabilityInfo: String? = null,
        val campaignId: String? = null,
        val isNeedDebitCard: Boolean? = null,
    ) {
        /**
         * Copies each field one to one with no defaults or validation, so nulls pass straight
         * through to PromoCodeEntity.
         */
        fun toEntity(): PromoCodeEntity {
            return PromoCodeEntity(
                code = code,
                title = title,
                interestRate = interestRate,
                variantRate = variantRate,
                tenorInfo = tenorInfo,
                availabilityInfo = availabilityInfo,
                campaignId = campaignId,
                isNeedDebitCard = isNeedDebitCard
            )
        }
    }

    /**
     * A single currency option whose codes arrive under the shorter keys prodCode and ccyCode.
     */
    data class BaseCurrency(
        @JsonFieldName("prodCode")
        val productCode: String? = null,
        @JsonFieldName("ccyCode")
        val currencyCode: String? = null,
        val minimumAmount: BigDecimal? = null,
        val maximumAmount: BigDecimal? = null,
    ) {
        /**
         * The amounts are handed over as the same BigDecimal values, so their scale is kept as
         * received.
         */
        fun toEntity(): BaseCurrencyEntity {
            return BaseCurrencyEntity(
                productCode = productCode,
                currencyCode = currencyCode,
                minimumAmount = minimumAmount,
                maximumAmount = maximumAmount
            )
        }
    }

    data class DebitCardCreation(
        val card: Card? = null,
        val address: Address? = null
    ) {
        /**
         * A missing card or address becomes a null field rather than an empty entity, while the
         * CreateDebitCardSpecEntity itself is always created.
         */
        fun toEntity(): CreateDebitCardSpecEntity {
            return CreateDebitCardSpecEntity(
                bankCard = card?.toEntity(),
                address = address?.toEntity()
            )
        }
    }


    /**
     * Unlike the other fields, isOutOfArea defaults to false instead of null, so a constructor
     * call without it yields false.
     */
    data class Address(
        @JsonFieldName("address")
        val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        @JsonFieldName("kecamatan")
        val district: String? = null,
        @JsonFieldName("kelurahan")
        val subDistrict: String? = null,
        val addressType: String? = null,
        val fullAddress: String? = null,
        val isOutOfArea: Boolean? = false
    ) {
        /**
         * Only the subDistrict to subdistrict spelling differs; every other field keeps its name.
         */
        fun toEntity(): AddressEntity {
            return AddressEntity(
                postalCode = postalCode,
                street = street,
                province = province,
                city = city,
                district = district,
                subdistrict = subDistrict,
                addressType = addressType,
                fullAddress = fullAddress,
                isOutOfArea = isOutOfArea
            )
        }
    }

    /**
     * The colour strings are later stored as hexaColorCodes, and the fee arrives under the key
     * cardCreationFee.
     */
    data class Card(
        @JsonFieldName("cardName")
        val name: String? = null,
        @JsonFieldName("cardColours")
        val cardColors: List<String>? = null,
        val cardType: String? = null,
        val isSharia: Boolean? = null,
        val imageUrl: String? = null,
        @JsonFieldName("cardCreationFee")
        val fee: BigDecimal? = null,
        val cardProfile: String? = null,
        @JsonFieldName("cardDescription")
        val description: String? = null,
        val benefits: List<Benefit>? = null,
    ) {
        /**
         * Always builds the appearance and feature entities, even when their inputs are null. The
         * description is always wrapped in a one-element list, so a null description gives a list
         * holding one DescriptionEntity with a null title. The benefits list stays null when
         * absent.
         */
        fun toEntity(): BankCardEntity {
            return BankCardEntity(
                name = name,
                appearance = BankCardAppearanceEntity(
                    hexaColorCodes = cardColors,
                    imageUrl = imageUrl
                ),
                // Unknown or missing card types fall back to UNSPECIFIED
                provider = try {
                    // valueOf matches constant names exactly, so a value that differs only in
                    // letter case throws and is caught below. So does a null type, after it has
                    // been turned into an empty string.
                    CardType.valueOf(cardType ?: "")
                } catch (e: Throwable) {
                    CardType.UNSPECIFIED
                },
                feature = BankCardFeatureEntity(
                    isSharia = isSharia
                ),
                fee = fee,
                cardProfile = cardProfile,
                descriptions = listOf(
                    DescriptionEntity(
                        title = description
                    )
                ),
                benefits = benefits?.map { it.toEntity() }
            )
        }
    }

    /**
     * The wire key imageUrl is read into iconUrl.
     */
    data class Benefit(
        val title: String? = null,
        @JsonFieldName("imageUrl")
        val iconUrl: String? = null,
    ) {
        /**
         * The icon URL is passed on unchanged as iconName.
         */
        fun toEntity(): MenuEntity {
            return MenuEntity(
                title = title, iconName = iconUrl
            )
        }
    }

    /**
     * The promo fills promo. userDetail
     * and tnc are always non-null wrappers, even when every source field is null.
     * availableCurrencies keeps null apart from an empty list.
     */
    fun toEntity(): ApplyProductSpecEntity {
        // Fields with matching names are copied straight across. fullName, phoneNumber and email
        // are grouped into a new UserEntity, and tncCode is put into a TncEntity. onlineSessionId
        // passes through unchanged.
        return ApplyProductSpecEntity(
            purposeCode = purposeCode,
            sourceOfFundCode = sourceOfFundCode,
            baseCurrencyCode = baseCurrencyCode,
            minimumTotalCurrency = minimumTotalCurrency,
            initialDeposit = initialDeposit,
            debitCardCreation = debitCardCreation?.toEntity(),
            promo = promo?.toEntity(),
            user = UserEntity(
                fullname = fullName,
                phoneNumber = phoneNumber,
                email = email
            ),
            baseCurrencies = listOfCurrencies?.map { it.toEntity() },
            tnc = TncEntity(code = tncCode),
            onlineSessionId = onlineSessionId
        )
    }
}
