/*
 * Builds a gift summary request from a TakaGiftSpecEntity by copying its values into nested data
 * classes that mirror the entity's account, balance, amount, address, life goal and option parts.
 * The outer fromEntity reads top-level fields and the fields of the entity's gift, then hands each
 * nested entity to the matching nested fromEntity, which copies it field by field. Currency
 * objects are reduced to their code strings along the way. Apart from that, values are neither
 * checked nor changed, and every property is nullable with a null default.
 */
package com.brivevex.byon.remote.model.requests.account.savingplan.hadiah

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.LifeGoalEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.TakaGiftSpecEntity

import java.math.BigDecimal

import json.JsonFieldName

/**
 * Properties marked with JsonFieldName are paired with a key that differs from their Kotlin name,
 * for example sourceAccount with account and interestRate with interestPercentage; the others go
 * by their own names.
 */
data class RequestGetSummaryTakaHadiah(
    @JsonFieldName("account")
    val sourceAccount: BankAccount? = null,
    val transactionId: String? = null,
    val email: String? = null,
    val giftCode: String? = null,
    val giftName: String? = null,
    val redeemedPoint: BigDecimal? = null,
    val loyaltyId: String? = null,
    val phoneNumber: String? = null,
    val holdAmount: Amount? = null,
    val deliveryAddress: Address? = null,
    val giftAmount: Amount? = null,
    val giftType: String? = null,
    val firstInstallment: Amount? = null,
    @JsonFieldName("penaltyAmount")
    val penalty: Amount? = null,
    val tenor: Int? = null,
    val installment: Amount? = null,
    @JsonFieldName("interestPercentage")
    val interestRate: BigDecimal? = null,
    val lifeGoal: LifeGoal? = null,
    val purpose: Option? = null,
    val sourceOfFund: Option? = null,
) {

    companion object {
        /**
         * Never returns null: a null entity still yields an instance, and every nested object is
         * built as well, so sourceAccount becomes a BankAccount with all fields null rather than
         * null itself. Gift code, name, type, amount, penalty, tenor and interest rate are read
         * from entity.gift, so a missing gift nulls all of them even when the entity exists, while
         * firstInstallment and installment are read from the entity directly.
         */
        fun fromEntity(entity: TakaGiftSpecEntity?): RequestGetSummaryTakaHadiah {
            return RequestGetSummaryTakaHadiah(
                // account
                sourceAccount = BankAccount.fromEntity(entity?.sourceAccount),
                //transactionId
                transactionId = entity?.transactionId,
                //email
                email = entity?.email,
                //giftCode
                giftCode = entity?.gift?.giftCode,
                //giftName
                giftName = entity?.gift?.giftName,
                //redeemedPoint
                redeemedPoint = entity?.redeemedPoint,
                //loyaltyId
                loyaltyId = entity?.loyaltyId,
                //phoneNumber
                phoneNumber = entity?.phoneNumber,
                //holdAmount
                holdAmount = Amount.fromEntity(entity?.holdAmount),
                //deliveryAddress
                deliveryAddress = Address.fromEntity(entity?.deliveryAddress),
                //giftAmount
                giftAmount = Amount.fromEntity(entity?.gift?.giftAmount),
                //giftType
                giftType = entity?.gift?.giftType,
                //firstInstallment
                firstInstallment = Amount.fromEntity(entity?.firstInstallment),
                //penalty
                penalty = Amount.fromEntity(entity?.gift?.penalty),
                //tenor
                tenor = entity?.gift?.tenor,
                //installment
                installment = Amount.fromEntity(entity?.installment),
                //interestRate
                interestRate = entity?.gift?.interestRate,
                //lifeGoal
                lifeGoal = LifeGoal.fromEntity(entity?.lifeGoal),
                //purpose
                purpose = Option.fromEntity(entity?.purpose),
                //sourceOfFund
                sourceOfFund = Option.fromEntity(entity?.sourceOfFund),
            )


        }
    }

    data class BankAccount(
        val accountName: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null,
        val accountId: String? = null,
        val cif: String? = null,
        val accountBalances: List<AccountBalance?>? = null,
    ) {
        companion object {
            /**
             * Copies each field as it is. accountBalances stays null when the entity list is null
             * and becomes an empty list for an empty one. Otherwise each element maps one to one,
             * so a list of [x, null] becomes two AccountBalance values, and the second has all
             * fields null.
             */
            fun fromEntity(entity: BankAccountEntity?): BankAccount{
                return BankAccount(
                    accountName = entity?.accountName,
                    productCode = entity?.productCode,
                    productName = entity?.productName,
                    accountNo = entity?.accountNo,
                    accountType = entity?.accountType,
                    branchCode = entity?.branchCode,
                    mcBit = entity?.mcBit,
                    accountId = entity?.accountId,
                    cif = entity?.cif,
                    accountBalances = entity?.accountBalances?.map {
                        AccountBalance.fromEntity(it)
                    }
                )
            }
        }
    }

    /**
     * currency holds the currency code string, not the entity's currency object.
     */
    data class AccountBalance(
        @JsonFieldName("accountCcy")
        val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    ) {
        companion object {
            /**
             * Reads currency?.code, so a balance whose currency is null gets a null currency while
             * balance and isAvailable are still copied.
             */
            fun fromEntity(entity: AccountBalanceEntity?): AccountBalance {
                return AccountBalance(
                    currency = entity?.currency?.code,
                    balance = entity?.balance,
                    isAvailable = entity?.isAvailable
                )
            }
        }
    }

    /**
     * street, district and subdistrict are paired by JsonFieldName with the keys address,
     * kecamatan and kelurahan.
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
        val subdistrict: String? = null,
        val addressType: String? = null
    ) {
        companion object {
            /**
             * A null entity gives an Address with all seven fields null, never a null Address, so
             * deliveryAddress in the outer request is always set.
             */
            fun fromEntity(entity: AddressEntity?): Address {
                return Address(
                    street = entity?.street,
                    postalCode = entity?.postalCode,
                    province = entity?.province,
                    city = entity?.city,
                    district = entity?.district,
                    subdistrict = entity?.subdistrict,
                    addressType = entity?.addressType
                )
            }
        }
    }

    /**
     * Serves holdAmount, giftAmount, firstInstallment, penalty and installment alike.
     */
    data class Amount(
        val value: BigDecimal? = null,
        @JsonFieldName("ccy")
        val currency: String? = null,
    ) {
        companion object {
            /**
             * Passes value through unchanged and reduces currency to its code; for example, an
             * entity with value 150000 and a null currency gives Amount(150000, null).
             */
            fun fromEntity(entity: AmountEntity?): Amount {
                return Amount(
                    value = entity?.value,
                    currency = entity?.currency?.code
                )
            }
        }
    }

    /**
     * The four properties are paired with the keys productCode, productTitle, image and url.
     */
    data class LifeGoal(
        @JsonFieldName("productCode")
        val code: String? = null,
        @JsonFieldName("productTitle")
        val name: String? = null,
        @JsonFieldName("image")
        val imageUrl: String? = null,
        @JsonFieldName("url")
        val urlWebView: String? = null
    ) {
        companion object {
            /**
             * Straight copy; a null entity gives all four fields null.
             */
            fun fromEntity(entity: LifeGoalEntity?): LifeGoal {
                return LifeGoal(
                    code = entity?.code,
                    name = entity?.name,
                    imageUrl = entity?.imageUrl,
                    urlWebView = entity?.urlWebView
                )
            }
        }
    }

    /**
     * title is paired with the key value; the same class serves both purpose and sourceOfFund.
     */
    data class Option(
        val code: String? = null,
        @JsonFieldName("value")
        val title: String? = null,
        val description: String? = null
    ) {
        companion object {
            /**
             * Copies code, title and description unchanged, with nulls when the entity is null.
             */
            fun fromEntity(entity: OptionEntity?): Option {
                return Option(
                    code = entity?.code,
                    title = entity?.title,
                    description = entity?.description
                )
            }
        }
    }
}
