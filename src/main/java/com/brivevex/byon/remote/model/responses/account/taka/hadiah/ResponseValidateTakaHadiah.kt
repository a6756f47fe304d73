/*
 * Maps a JSON response into a TakaGiftSpecEntity. Each nested response class converts itself
 * through its own toEntity, and the top-level toEntity calls them. Every property defaults to
 * null, so an absent key leaves that property null instead of failing. A nested object that is
 * null stays null in the entity, with two exceptions: the gift wrapper and the currency wrappers
 * are always created. There is no shared state, and toEntity can be called any number of times on
 * a decoded instance.
 */
package com.brivevex.byon.remote.model.responses.account.taka.hadiah

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.LifeGoalEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.ProductTenorEntity
import com.brivevex.byon.data.entity.TakaGiftSpecEntity
import java.math.BigDecimal
import json.JsonFieldName
import mapper.ToEntity

/**
 * Only four top-level properties are renamed from their wire keys: "account" to sourceAccount,
 * "penaltyAmount" to penalty, "interestPercentage" to interestRate and "tacIds" to tncIdentifiers.
 * The rest carry no annotation.
 */
data class ResponseValidateTakaHadiah(
    @JsonFieldName("account") val sourceAccount: BankAccount? = null,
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
    @JsonFieldName("penaltyAmount") val penalty: Amount? = null,
    val tenor: Int? = null,
    val installment: Amount? = null,
    @JsonFieldName("interestPercentage") val interestRate: BigDecimal? = null,
    val lifeGoal: LifeGoal? = null,
    val purpose: Option? = null,
    val sourceOfFund: Option? = null,
    @JsonFieldName("tacIds") val tncIdentifiers: List<String>? = null,
    val onlineSessionId: String? = null
) : ToEntity<TakaGiftSpecEntity> {
    /**
     * Seven flat fields (giftCode, giftName, giftAmount, giftType, tenor, interestRate, penalty)
     * are regrouped into one ProductTenorEntity, which is built without a null check. A response
     * holding only transactionId therefore yields a gift whose fields are all null, while
     * sourceAccount, deliveryAddress and the other nested values are null. The tncIdentifiers list
     * is handed over without mapping.
     */
    override fun toEntity() = TakaGiftSpecEntity(
        sourceAccount = sourceAccount?.toEntity(),
        transactionId = transactionId,
        email = email,
        gift = ProductTenorEntity(
            giftCode = giftCode,
            giftName = giftName,
            giftAmount = giftAmount?.toEntity(),
            giftType = giftType,
            tenor = tenor,
            interestRate = interestRate,
            penalty = penalty?.toEntity()
        ),
        redeemedPoint = redeemedPoint,
        loyaltyId = loyaltyId,
        phoneNumber = phoneNumber,
        deliveryAddress = deliveryAddress?.toEntity(),
        holdAmount = holdAmount?.toEntity(),
        firstInstallment = firstInstallment?.toEntity(),
        installment = installment?.toEntity(),
        lifeGoal = lifeGoal?.toEntity(),
        purpose = purpose?.toEntity(),
        sourceOfFund = sourceOfFund?.toEntity(),
        tncIdentifiers = tncIdentifiers,
        onlineSessionId = onlineSessionId
    )

    /**
     * All keys match the property names. Each balance is converted through
     * AccountBalance.toEntity.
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
    ) : ToEntity<BankAccountEntity> {
        // accountId is copied as it is. A null balance list stays null and an empty one stays
        // empty.
        override fun toEntity() = BankAccountEntity(
            accountName = accountName,
            productCode = productCode,
            productName = productName,
            accountNo = accountNo,
            accountType = accountType,
            branchCode = branchCode,
            mcBit = mcBit,
            accountId = accountId,
            cif = cif,
            accountBalances = accountBalances?.map { it.toEntity() }
        )
    }

    /**
     * The currency code is read from the "accountCcy" key. The balance and the availability flag
     * are decoded as they are.
     */
    data class AccountBalance(
        @JsonFieldName("accountCcy") val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    ) : ToEntity<AccountBalanceEntity> {
        /**
         * The currency wrapper is always present here too. A missing accountCcy gives
         * CurrencyEntity(code = null).
         */
        override fun toEntity() = AccountBalanceEntity(
            currency = CurrencyEntity(code = currency),
            balance = balance,
            isAvailable = isAvailable
        )
    }

    /**
     * The wire keys "address", "kecamatan" and "kelurahan" fill street, district and subdistrict.
     * The other keys match their property names.
     */
    data class Address(
        @JsonFieldName("address") val street: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        @JsonFieldName("kecamatan") val district: String? = null,
        @JsonFieldName("kelurahan") val subdistrict: String? = null,
        val addressType: String? = null
    ) : ToEntity<AddressEntity> {
        /**
         * Copies every field one to one, with no trimming, validation or defaulting, so blank or
         * null strings reach AddressEntity unchanged.
         */
        override fun toEntity() = AddressEntity(
            street = street,
            postalCode = postalCode,
            province = province,
            city = city,
            district = district,
            subdistrict = subdistrict,
            addressType = addressType
        )
    }

    /**
     * The currency code comes from the "ccy" key. For example, {"value": 10.50} with no ccy
     * becomes AmountEntity(value = 10.50, currency = CurrencyEntity(code = null)).
     */
    data class Amount(
        val value: BigDecimal? = null,
        @JsonFieldName("ccy") val currency: String? = null,
    ) : ToEntity<AmountEntity> {
        /**
         * A CurrencyEntity is always created, even when ccy is absent, so the entity never has a
         * null currency object, only a null code.
         */
        override fun toEntity() = AmountEntity(
            value = value,
            currency = CurrencyEntity(code = currency)
        )
    }

    /**
     * The four wire keys productCode, productTitle, image and url are read into code, name,
     * imageUrl and urlWebView.
     */
    data class LifeGoal(
        @JsonFieldName("productCode") val code: String? = null,
        @JsonFieldName("productTitle") val name: String? = null,
        @JsonFieldName("image") val imageUrl: String? = null,
        @JsonFieldName("url") val urlWebView: String? = null
    ) : ToEntity<LifeGoalEntity> {
        /**
         * Named arguments bind each value by name, so listing urlWebView before imageUrl cannot
         * swap the two.
         */
        override fun toEntity() = LifeGoalEntity(
            code = code,
            name = name,
            urlWebView = urlWebView,
            imageUrl = imageUrl
        )
    }

    /**
     * The title is read from the wire key "value", not from a key named title.
     */
    data class Option(
        val code: String? = null,
        @JsonFieldName("value") val title: String? = null,
        val description: String? = null
    ) : ToEntity<OptionEntity> {
        /**
         * A straight copy in which null stays null. Option serves both purpose and sourceOfFund in
         * the parent.
         */
        override fun toEntity() = OptionEntity(
            code = code,
            title = title,
            description = description
        )
    }
}
