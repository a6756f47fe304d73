/*
 * Builds the request body for a product-application acknowledgement from an
 * ApplyProductSpecEntity. It copies purpose, user, funding and currency fields, plus nested promo,
 * debit card and address data, into nullable properties. JsonFieldName annotations give the names
 * these properties carry in JSON. Each nested class has a companion fromEntity that maps its own
 * entity with safe calls. The top-level fromEntity calls Promo, DebitCardCreation and
 * BaseCurrency; DebitCardCreation calls Card and Address, and Card calls Benefit, so one call
 * fills the whole tree.
 */
package com.brivevex.byon.remote.model.requests.account.tanda

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.ApplyProductSpecEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BaseCurrencyEntity
import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.PromoCodeEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Where JsonFieldName is set, the JSON name differs from the Kotlin name: fullName is written as
 * name, tacList as tac and otpCode as otp. Every property is nullable and defaults to null.
 */
class RequestTanda360Acknowledgement(
	// Purpose Spec
	@JsonFieldName("purpose") val purposeCode: String? = null,
	val debitCardCreation: DebitCardCreation? = null,
	val promo: Promo? = null,

	// User Spec
	@JsonFieldName("name") val fullName: String? = null,
	val email: String? = null,
	val phoneNumber: String? = null,

	// Submit Spec
	@JsonFieldName("sourceOfFund") val sourceOfFundCode: String? = null,
	@JsonFieldName("baseCurrency") val baseCurrencyCode: String? = null,
    @JsonFieldName("minimumCurrency") val minimumTotalCurrency: Int? = null,
	val initialDeposit: BigDecimal? = null,
	@JsonFieldName("currencies") val listOfCurrencies: List<BaseCurrency>? = null,
	@JsonFieldName("tac") val tacList: List<String>? = null,
	@JsonFieldName("otp") val otpCode: String? = null,
	val onlineSessionId: String? = null
) {
    companion object {
        /**
         * User fields are read through the entity's user object, so a missing entity or user
         * leaves name, email and phone null. Promo and debitCardCreation are always built, even
         * from a null entity, and then hold only null fields. listOfCurrencies stays null when
         * baseCurrencies is null, and an empty list maps to an empty list.
         */
        fun fromEntity(applyProductSpecEntity: ApplyProductSpecEntity?): RequestTanda360Acknowledgement {
            return RequestTanda360Acknowledgement(
                purposeCode = applyProductSpecEntity?.purposeCode,
                debitCardCreation = DebitCardCreation.fromEntity(applyProductSpecEntity?.debitCardCreation),
                promo = Promo.fromEntity(applyProductSpecEntity?.promo),
                fullName = applyProductSpecEntity?.user?.fullname,
                email = applyProductSpecEntity?.user?.email,
                phoneNumber = applyProductSpecEntity?.user?.phoneNumber,
                sourceOfFundCode = applyProductSpecEntity?.sourceOfFundCode,
                baseCurrencyCode = applyProductSpecEntity?.baseCurrencyCode,
                minimumTotalCurrency = applyProductSpecEntity?.minimumTotalCurrency,
                initialDeposit =  applyProductSpecEntity?.initialDeposit,
                listOfCurrencies = applyProductSpecEntity?.baseCurrencies?.map { BaseCurrency.fromEntity(it) },
                tacList =  applyProductSpecEntity?.tacList,
                otpCode = applyProductSpecEntity?.otpCode,
                onlineSessionId = applyProductSpecEntity?.onlineSessionId
            )
        }
    }

	/**
	 * Carries promo details through unchanged; the annotated names on the sibling classes do not
	 * apply here, so these fields keep their Kotlin names.
	 */
	data class Promo(
        val code: String? = null,
        val title: String? = null,
        val interestRate: String? = null,
        val variantRate: String? = null,
        val tenorInfo: String? = null,
        val availabilityInfo: String? = null,
        val campaignId: String? = null,
        val isNeedDebitCard: Boolean? = null
    ) {
        companion object {
            /**
             * Copies all eight fields one to one, and a null entity gives a Promo whose fields are
             * all null.
             */
            fun fromEntity(promoCodeEntity: PromoCodeEntity?): Promo {
                return Promo(
                    code = promoCodeEntity?.code,
                    title = promoCodeEntity?.title,
                    interestRate = promoCodeEntity?.interestRate,
                    variantRate = promoCodeEntity?.variantRate,
                    tenorInfo = promoCodeEntity?.tenorInfo,
                    availabilityInfo = promoCodeEntity?.availabilityInfo,
                    campaignId = promoCodeEntity?.campaignId,
                    isNeedDebitCard = promoCodeEntity?.isNeedDebitCard
                )
            }
        }
    }

    /**
     * Wire names shorten the codes: productCode is written as prodCode and currencyCode as
     * ccyCode.
     */
    data class BaseCurrency(
        @JsonFieldName("prodCode") val productCode: String? = null,
        @JsonFieldName("ccyCode") val currencyCode: String? = null,
        val minimumAmount: BigDecimal? = null,
        val maximumAmount: BigDecimal? = null
    ) {
        companion object {
            /**
             * A null entity yields a BaseCurrency with all four fields null rather than a null
             * element in the list.
             */
            fun fromEntity(baseCurrencyEntity: BaseCurrencyEntity?): BaseCurrency {
                return BaseCurrency(
                    productCode = baseCurrencyEntity?.productCode,
                    currencyCode = baseCurrencyEntity?.currencyCode,
                    minimumAmount = baseCurrencyEntity?.minimumAmount,
                    maximumAmount = baseCurrencyEntity?.maximumAmount
                )
            }
        }
    }

    /**
     * iconUrl is written as imageUrl.
     */
    data class Benefit(
        val title: String? = null,
        @JsonFieldName("imageUrl") val iconUrl: String? = null
    ) {
        companion object {
            /**
             * Takes title and icon from a MenuEntity, so card benefits reuse the menu entity's
             * shape.
             */
            fun fromEntity(menuEntity: MenuEntity?): Benefit {
                return Benefit(
                    title = menuEntity?.title,
                    iconUrl = menuEntity?.iconUrl
                )
            }
        }
    }

    data class DebitCardCreation(
        val card: Card? = null,
        val address: Address? = null
    ) {
        companion object {
            /**
             * Always returns an object, so a null spec still produces a card and an address with
             * only null fields.
             */
            fun fromEntity(createDebitCardSpecEntity: CreateDebitCardSpecEntity?): DebitCardCreation {
                return DebitCardCreation(
                    card = Card.fromEntity(createDebitCardSpecEntity?.bankCard),
                    address = Address.fromEntity(createDebitCardSpecEntity?.address)
                )
            }
        }
    }

    /**
     * Several fields are renamed on output, such as name as cardName, fee as cardCreationFee and
     * description as cardDescription.
     */
    data class Card(
        @JsonFieldName("cardName") val name: String? = null,
        @JsonFieldName("cardColours") val cardColors: List<String>? = null,
        val cardType: String? = null,
        val isSharia: Boolean? = null,
        val imageUrl: String? = null,
        @JsonFieldName("cardCreationFee") val fee: BigDecimal? = null,
        val cardProfile: String? = null,
        @JsonFieldName("cardDescription") val description: String? = null,
        val benefits: List<Benefit>? = null
    ) {
        companion object {
            /**
             * cardType is filled from the provider's name, and cardColors and imageUrl from the
             * appearance object. Benefits are mapped one by one through Benefit.fromEntity and
             * stay null when the entity's list is null.
             */
            fun fromEntity(bankCardEntity: BankCardEntity?): Card {
                return Card(
                    name = bankCardEntity?.name,
                    cardColors = bankCardEntity?.appearance?.hexaColorCodes,
                    cardType = bankCardEntity?.provider?.name,
                    isSharia = bankCardEntity?.feature?.isSharia,
                    imageUrl = bankCardEntity?.appearance?.imageUrl,
                    fee = bankCardEntity?.fee,
                    cardProfile = bankCardEntity?.cardProfile,
                    description = bankCardEntity?.descriptions.getDescription(),
                    benefits = bankCardEntity?.benefits?.map { Benefit.fromEntity(it) }
                )
            }

            /**
             * Keeps only the first description's value: for descriptions ["x", "y"] it returns
             * "x", and for a null or empty list it returns null.
             */
            private fun List<DescriptionEntity>?.getDescription(): String? {
                return if (this.isNullOrEmpty()) null else this.first().value
            }
        }
    }

    /**
     * district and subDistrict are written as kecamatan and kelurahan.
     */
    data class Address(
        @JsonFieldName("address") val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        @JsonFieldName("kecamatan") val district: String? = null,
        @JsonFieldName("kelurahan") val subDistrict: String? = null,
        val addressType: String? = null,
        val fullAddress: String? = null,
        val isOutOfArea: Boolean? = false
    ) {
        companion object {
            /**
             * isOutOfArea defaults to false only when the constructor is called without it. This
             * method always passes the entity's value, so a null entity gives null rather than
             * false.
             */
            fun fromEntity(addressEntity: AddressEntity?): Address {
                return Address(
                    street = addressEntity?.street,
                    postalCode = addressEntity?.postalCode,
                    province = addressEntity?.province,
                    city = addressEntity?.city,
                    district = addressEntity?.district,
                    subDistrict = addressEntity?.subdistrict,
                    addressType = addressEntity?.addressType,
                    fullAddress = addressEntity?.fullAddress,
                    isOutOfArea = addressEntity?.isOutOfArea
                )
            }
        }
    }
}
