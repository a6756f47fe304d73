/*
 * Builds a Gson-serialized gift redemption request from a TakaGiftSpecEntity. The top-level
 * fromEntity copies the spec's scalar fields, lifts the nested gift's fields to the top level, and
 * passes each nested entity to the matching nested class's fromEntity. Every nested fromEntity
 * accepts null and then returns an instance whose properties are all null. SerializedName
 * annotations set the JSON keys, and unannotated properties use their Kotlin names.
 */
package com.brivevex.byon.remote.model.requests.account.taka.hadiah

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.LifeGoalEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.TakaGiftSpecEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a partial request can be built with named arguments, while
 * fromEntity fills them by position in declaration order.
 */
data class RequestAckTakaHadiah(
    @SerializedName("account")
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
    @SerializedName("penaltyAmount")
    val penalty: Amount? = null,
    val tenor: Int? = null,
    val installment: Amount? = null,
    @SerializedName("interestPercentage")
    val interestRate: BigDecimal? = null,
    val lifeGoal: LifeGoal? = null,
    val purpose: Option? = null,
    val sourceOfFund: Option? = null,
    @SerializedName("tacIds")
    val tncIdentifiers: List<String>? = null,
    val onlineSessionId: String? = null,
    @SerializedName("responseCodeOTP")
    val otp: String? = null
) {
    /**
     * Serialized under the "account" key of the request, as set on the sourceAccount property.
     */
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
        val accountBalances: List<AccountBalance>? = null
    ) {
        companion object {
            /**
             * Arguments are positional and nine of them are Strings, so reordering the properties
             * above would compile but send, for example, a branch code as an account type.
             * accountBalances stays null when the entity's list is null; otherwise each balance is
             * mapped one to one.
             */
            fun fromEntity(entity: BankAccountEntity?): BankAccount = BankAccount(
                entity?.accountName,
                entity?.productCode,
                entity?.productName,
                entity?.accountNo,
                entity?.accountType,
                entity?.branchCode,
                entity?.mcBit,
                entity?.accountId,
                entity?.cif,
                entity?.accountBalances?.map(AccountBalance.Companion::fromEntity)
            )
        }
    }

    /**
     * Shared by the hold, gift, first installment, penalty and installment amounts.
     */
    data class Amount(
        val value: BigDecimal? = null,
        @SerializedName("ccy")
        val currency: String? = null
    ) {
        companion object {
            /**
             * Only the currency's code is sent, so an entity whose currency code is IDR yields
             * "ccy": "IDR". A null entity or a null currency leaves the currency null.
             */
            fun fromEntity(entity: AmountEntity?): Amount = Amount(
                entity?.value,
                entity?.currency?.code
            )
        }
    }

    data class Address(
        @SerializedName("address")
        val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        @SerializedName("kecamatan")
        val district: String? = null,
        @SerializedName("kelurahan")
        val subdistrict: String? = null,
        val addressType: String? = null
    ) {
        companion object {
            /**
             * Seven String arguments follow declaration order, so street, district and subdistrict
             * reach their renamed JSON keys only while that order matches.
             */
            fun fromEntity(entity: AddressEntity?): Address = Address(
                entity?.street,
                entity?.postalCode,
                entity?.province,
                entity?.city,
                entity?.district,
                entity?.subdistrict,
                entity?.addressType
            )
        }
    }

    /**
     * Sends code, name, imageUrl and urlWebView under the keys "productCode", "productTitle",
     * "image" and "url".
     */
    data class LifeGoal(
        @SerializedName("productCode")
        val code: String? = null,
        @SerializedName("productTitle")
        val name: String? = null,
        @SerializedName("image")
        val imageUrl: String? = null,
        @SerializedName("url")
        val urlWebView: String? = null
    ) {
        companion object {
            fun fromEntity(entity: LifeGoalEntity?): LifeGoal = LifeGoal(
                entity?.code,
                entity?.name,
                entity?.imageUrl,
                entity?.urlWebView
            )
        }
    }

    /**
     * Used for both purpose and sourceOfFund; title goes out under the "value" key.
     */
    data class Option(
        val code: String? = null,
        @SerializedName("value")
        val title: String? = null,
        val description: String? = null
    ) {
        companion object {
            fun fromEntity(entity: OptionEntity?): Option = Option(
                entity?.code,
                entity?.title,
                entity?.description
            )
        }
    }

    data class AccountBalance(
        @SerializedName("accountCcy")
        val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    ) {
        companion object {
            /**
             * Like Amount, only the currency's code is copied, and a null entity gives an all-null
             * balance.
             */
            fun fromEntity(entity: AccountBalanceEntity?): AccountBalance = AccountBalance(
                entity?.currency?.code,
                entity?.balance,
                entity?.isAvailable
            )
        }
    }

    companion object {
        /**
         * Plain let is used rather than ?.let, so each nested fromEntity runs even when the entity
         * or its field is null and returns an all-null instance instead of null. Gift code, name,
         * amount, type, penalty, tenor and interest rate come from entity.gift, so a null gift
         * clears only those while the other fields still fill.
         */
        fun fromEntity(entity: TakaGiftSpecEntity?): RequestAckTakaHadiah = RequestAckTakaHadiah(
            entity?.sourceAccount.let(BankAccount.Companion::fromEntity),
            entity?.transactionId,
            entity?.email,
            entity?.gift?.giftCode,
            entity?.gift?.giftName,
            entity?.redeemedPoint,
            entity?.loyaltyId,
            entity?.phoneNumber,
            entity?.holdAmount.let(Amount.Companion::fromEntity),
            entity?.deliveryAddress.let(Address.Companion::fromEntity),
            entity?.gift?.giftAmount.let(Amount.Companion::fromEntity),
            entity?.gift?.giftType,
            entity?.firstInstallment.let(Amount.Companion::fromEntity),
            entity?.gift?.penalty.let(Amount.Companion::fromEntity),
            entity?.gift?.tenor,
            entity?.installment.let(Amount.Companion::fromEntity),
            entity?.gift?.interestRate,
            entity?.lifeGoal.let(LifeGoal.Companion::fromEntity),
            entity?.purpose.let(Option.Companion::fromEntity),
            entity?.sourceOfFund.let(Option.Companion::fromEntity),
            entity?.tncIdentifiers,
            entity?.onlineSessionId,
            entity?.otp
        )
    }
}
