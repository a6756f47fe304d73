/*
 * Builds a serializable request model from a TakaGiftSpecEntity by copying its values into
 * nullable fields. The companion fromEntity reads the entity once and hands each nested value to
 * the matching nested class's own fromEntity, so one call converts the whole object graph with no
 * shared state. The nested types mirror the entity types but keep each currency as its code string
 * only. JsonFieldName annotations set the wire key wherever it differs from the property name.
 * Every read uses safe calls, so a null entity or null sub-entity yields null fields rather than a
 * failure.
 */
package com.brivevex.byon.remote.model.requests.account.taka.hadiah

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.LifeGoalEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.TakaGiftSpecEntity
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Every property defaults to null. Four of them go out under different keys: sourceAccount as
 * "account", penalty as "penaltyAmount", interestRate as "interestPercentage" and tncIdentifiers
 * as "tacIds".
 */
data class RequestValidateTakaHadiah(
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

    /**
     * First installment amount
     */
    val firstInstallment: Amount? = null,

    /**
     * Penalty amount
     */
    @JsonFieldName("penaltyAmount")
    val penalty: Amount? = null,

    /**
     * Selected tenor plan
     */
    val tenor: Int? = null,

    /**
     * Installment amount
     */
    val installment: Amount? = null,

    /**
     * Installment plan interest rate
     */
    @JsonFieldName("interestPercentage")
    val interestRate: BigDecimal? = null,
    val lifeGoal: LifeGoal? = null,
    val purpose: Option? = null,
    val sourceOfFund: Option? = null,
    @JsonFieldName("tacIds")
    val tncIdentifiers: List<String>? = null
) {
    companion object {
        /**
         * Flattens the entity's gift into top-level fields. That covers giftCode, giftName,
         * giftAmount, giftType, penalty, tenor and interestRate. firstInstallment and installment
         * are read from the entity itself, not from gift, so changing where one comes from does
         * not move the other. With a null entity, the scalar fields come out null, but
         * sourceAccount, the amounts, deliveryAddress, lifeGoal, purpose and sourceOfFund are
         * still non-null objects whose own fields are all null, because each nested fromEntity
         * always returns an instance.
         */
        fun fromEntity(entity: TakaGiftSpecEntity?): RequestValidateTakaHadiah {
            return RequestValidateTakaHadiah(
                sourceAccount = BankAccount.fromEntity(entity?.sourceAccount),
                transactionId = entity?.transactionId,
                email = entity?.email,
                giftCode = entity?.gift?.giftCode,
                giftName = entity?.gift?.giftName,
                redeemedPoint = entity?.redeemedPoint,
                loyaltyId = entity?.loyaltyId,
                phoneNumber = entity?.phoneNumber,
                holdAmount = Amount.fromEntity(entity?.holdAmount),
                deliveryAddress = Address.fromEntity(entity?.deliveryAddress),
                giftAmount = Amount.fromEntity(entity?.gift?.giftAmount),
                giftType = entity?.gift?.giftType,
                firstInstallment = Amount.fromEntity(entity?.firstInstallment),
                penalty = Amount.fromEntity(entity?.gift?.penalty),
                tenor = entity?.gift?.tenor,
                installment = Amount.fromEntity(entity?.installment),
                interestRate = entity?.gift?.interestRate,
                lifeGoal = LifeGoal.fromEntity(entity?.lifeGoal),
                purpose = Option.fromEntity(entity?.purpose),
                sourceOfFund = Option.fromEntity(entity?.sourceOfFund),
                tncIdentifiers = entity?.tncIdentifiers
            )
        }
    }

    /**
     * Account snapshot sent under the parent's "account" key, with its balances nested as a list.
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
             * accountBalances stays null when either the entity or its list is null. Otherwise
             * each entry is converted in list order, so two balances in the entity give two
             * AccountBalance items in the same order.
             */
            fun fromEntity(entity: BankAccountEntity?): BankAccount {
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
                    accountBalances = entity?.accountBalances?.map { AccountBalance.fromEntity(it) }
                )
            }
        }
    }

    data class AccountBalance(
        @JsonFieldName("accountCcy")
        val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    ) {
        companion object {
            /**
             * Only the currency's code is kept, sent as "accountCcy". A null currency object gives
             * a null code rather than an error.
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
     * Monetary value paired with a currency code string, sent under the key "ccy". The parent uses
     * it for the hold, gift, installment, first installment and penalty amounts.
     */
    data class Amount(
        val value: BigDecimal? = null,
        @JsonFieldName("ccy")
        val currency: String? = null
    ) {
        companion object {
            /**
             * Copies the value unchanged and reduces the currency to its code. For example, an
             * entity holding 1500.00 produces Amount(value = 1500.00, currency = that currency's
             * code). A null entity produces Amount(null, null).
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
     * Delivery address. street is sent as "address", district as "kecamatan" and subdistrict as
     * "kelurahan"; the other fields keep their property names.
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
             * Copies each field one to one. A null entity gives an Address with every field null,
             * not a null Address.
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
     * code, name, imageUrl and urlWebView are sent as "productCode", "productTitle", "image" and
     * "url" respectively.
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
     * Generic code and title pair used for both purpose and sourceOfFund; title is sent as
     * "value".
     */
    data class Option(
        val code: String? = null,
        @JsonFieldName("value")
        val title: String? = null,
        val description: String? = null,
    ) {
        companion object {
            /**
             * Copies code, title and description straight across. A null entity yields an Option
             * with all three fields null.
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
