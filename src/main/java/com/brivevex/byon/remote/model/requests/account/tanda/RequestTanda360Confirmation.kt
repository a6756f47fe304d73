/*
 * Builds the JSON request body that confirms a product application from an ApplyProductSpecEntity,
 * with Gson field names set by @SerializedName where they differ from the Kotlin property names.
 * The top-level fromEntity copies scalar fields and hands each nested part to the companion
 * fromEntity of DebitCardCreation, Promo and BaseCurrency; DebitCardCreation in turn builds Card
 * and Address, and Card builds Benefit. Every factory accepts a null entity and then returns an
 * instance whose fields are all null, so a missing source never throws.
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
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RequestTanda360Confirmation(
    @SerializedName("purpose")
    val purposeCode: String? = null,
    val debitCardCreation: DebitCardCreation? = null,
    val promo: Promo? = null,
    @SerializedName("name")
    val fullName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    @SerializedName("sourceOfFund")
    val sourceOfFundCode: String? = null,
    @SerializedName("minimumCurrency")
    val minimumTotalCurrency: Int? = null,
    val initialDeposit: BigDecimal? = null,
    @SerializedName("currencies")
    val listOfCurrencies: List<BaseCurrency>? = null,
    @SerializedName("baseCurrency")
    val baseCurrencyCode: String? = null,
) {

    companion object {
        /**
         * Name, email and phone number come from the nested user object. debitCardCreation and
         * promo are always non-null after this call, even for a null entity, because their
         * factories never return null. listOfCurrencies stays null when baseCurrencies is null;
         * otherwise each element is mapped one-to-one.
         */
        fun fromEntity(entity: ApplyProductSpecEntity?): RequestTanda360Confirmation {
            return RequestTanda360Confirmation(
                purposeCode = entity?.purposeCode,
                debitCardCreation = DebitCardCreation.fromEntity(entity?.debitCardCreation),
                promo = Promo.fromEntity(entity?.promo),
                fullName = entity?.user?.fullname,
                email = entity?.user?.email,
                phoneNumber = entity?.user?.phoneNumber,
                sourceOfFundCode = entity?.sourceOfFundCode,
                minimumTotalCurrency = entity?.minimumTotalCurrency,
                initialDeposit = entity?.initialDeposit,
                listOfCurrencies = entity?.baseCurrencies?.map { BaseCurrency.fromEntity(it) },
                baseCurrencyCode = entity?.baseCurrencyCode,
            )
        }
    }

    data class DebitCardCreation(
        val card: Card? = null,
        val address: Address? = null,
    ) {

        companion object {
            /**
             * card and address are always built, so a null entity or a null bankCard gives objects
             * with all-null fields rather than null references.
             */
            fun fromEntity(entity: CreateDebitCardSpecEntity?): DebitCardCreation {
                return DebitCardCreation(
                    card = Card.fromEntity(entity?.bankCard),
                    address = Address.fromEntity(entity?.address),
                )
            }
        }
    }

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

        companion object {
            /**
             * Copies all eight promo fields unchanged; none of them is renamed in JSON.
             */
            fun fromEntity(entity: PromoCodeEntity?): Promo {
                return Promo(
                    code = entity?.code,
                    title = entity?.title,
                    interestRate = entity?.interestRate,
                    variantRate = entity?.variantRate,
                    tenorInfo = entity?.tenorInfo,
                    availabilityInfo = entity?.availabilityInfo,
                    campaignId = entity?.campaignId,
                    isNeedDebitCard = entity?.isNeedDebitCard,
                )
            }
        }
    }

    /**
     * Sent under the keys prodCode and ccyCode. The minimum and maximum amounts are copied as
     * BigDecimal, so their scale is kept as given.
     */
    data class BaseCurrency(
        @SerializedName("prodCode")
        val productCode: String? = null,
        @SerializedName("ccyCode")
        val currencyCode: String? = null,
        val minimumAmount: BigDecimal? = null,
        val maximumAmount: BigDecimal? = null,
    ) {

        companion object {
            fun fromEntity(entity: BaseCurrencyEntity?): BaseCurrency {
                return BaseCurrency(
                    productCode = entity?.productCode,
                    currencyCode = entity?.currencyCode,
                    minimumAmount = entity?.minimumAmount,
                    maximumAmount = entity?.maximumAmount,
                )
            }
        }
    }

    /**
     * Street is sent under the key address, district under kecamatan and subDistrict under
     * kelurahan. isOutOfArea defaults to false only when the constructor is called without it.
     */
    data class Address(
        @SerializedName("address")
        val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        @SerializedName("kecamatan")
        val district: String? = null,
        @SerializedName("kelurahan")
        val subDistrict: String? = null,
        val addressType: String? = null,
        val fullAddress: String? = null,
        val isOutOfArea: Boolean? = false,
    ) {

        companion object {
            fun fromEntity(entity: AddressEntity?): Address {
                // isOutOfArea is passed explicitly, so a null entity or a null flag gives null,
                // not the false default. For example, fromEntity(null) yields isOutOfArea = null.
                return Address(
                    street = entity?.street,
                    postalCode = entity?.postalCode,
                    province = entity?.province,
                    city = entity?.city,
                    district = entity?.district,
                    subDistrict = entity?.subdistrict,
                    addressType = entity?.addressType,
                    fullAddress = entity?.fullAddress,
                    isOutOfArea = entity?.isOutOfArea,
                )
            }
        }
    }

    /**
     * Renamed keys: cardName, cardColours, cardCreationFee and cardDescription. benefits holds
     * Benefit objects built from MenuEntity.
     */
    data class Card(
        @SerializedName("cardName")
        val name: String? = null,
        @SerializedName("cardColours")
        val cardColors: List<String>? = null,
        val cardType: String? = null,
        val isSharia: Boolean? = null,
        val imageUrl: String? = null,
        @SerializedName("cardCreationFee")
        val fee: BigDecimal? = null,
        val cardProfile: String? = null,
        @SerializedName("cardDescription")
        val description: String? = null,
        val benefits: List<Benefit>? = null,
    ) {

        companion object {

            /**
             * A null or empty list returns null before first() is reached, so first() always
             * receives a non-empty list.
             */
            private fun getDescription(list: List<DescriptionEntity>?): String? {
                if (list.isNullOrEmpty()) return null
                // Only the first description's value is sent, and any later entries are dropped.
                // For a list of two descriptions, the second never reaches the request.
                return list.first().value
            }

            fun fromEntity(entity: BankCardEntity?): Card {
                // cardColors and imageUrl both come from appearance, cardType comes from the
                // provider's name and isSharia from feature, so a null intermediate object nulls
                // only its own fields. The description lookup runs only when entity is non-null.
                return Card(
                    name = entity?.name,
                    cardColors = entity?.appearance?.hexaColorCodes,
                    cardType = entity?.provider?.name,
                    isSharia = entity?.feature?.isSharia,
                    imageUrl = entity?.appearance?.imageUrl,
                    fee = entity?.fee,
                    cardProfile = entity?.cardProfile,
                    description = entity?.let { getDescription(it.descriptions) },
                    benefits = entity?.benefits?.map { Benefit.fromEntity(it) },
                )
            }
        }
    }

    data class Benefit(
        val title: String? = null,
        @SerializedName("imageUrl")
        val iconUrl: String? = null,
    ) {

        companion object {
            /**
             * The MenuEntity iconUrl is sent under the JSON key imageUrl. A null entity gives a
             * Benefit with both fields null.
             */
            fun fromEntity(entity: MenuEntity?): Benefit {
                return Benefit(
                    title = entity?.title,
                    iconUrl = entity?.iconUrl,
                )
            }
        }
    }
}
