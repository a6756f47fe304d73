/*
 * Holds the server's reply to validating an instant debit activation and turns it into the spec
 * used to create a debit card. Every property is nullable and defaults to null, so an absent value
 * stays null instead of failing. toEntity copies the values one to one. It wraps the card number,
 * expiry and terms identifier in their entity types, and maps the nested account onto
 * BankAccountEntity.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardExpirationEntity
import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import json.JsonFieldName

/**
 * The terms identifier is read from the JSON key tacId and stored in tncIdentifier.
 */
data class ResponseValidateInstantDebitActivation(
    val account: BankAccount? = null,
    val pan: String? = null,
    val expiredDate: String? = null,
    @JsonFieldName("tacId")
    val tncIdentifier: String? = null,
    val onlineSessionId: String? = null,
) {

    data class BankAccount(
        val accountName: String? = null,
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val isActive: Boolean? = null,
    )

    /**
     * If account is null, a BankAccountEntity is still built with every field null. The bankCard
     * and tnc objects are also always created, even when pan, expiredDate or tncIdentifier are
     * null.
     */
    fun toEntity(): CreateDebitCardSpecEntity {
        return CreateDebitCardSpecEntity(
            account = BankAccountEntity(
                accountBalances = this.account?.accountBalances?.let {
                    // Each remote balance becomes one AccountBalanceEntity, with accountCcy as its
                    // currency code. A null balance list stays null, and an empty list maps to an
                    // empty list.
                    it.map { remoteBalance ->
                        AccountBalanceEntity(
                            currency = CurrencyEntity(code = remoteBalance.accountCcy),
                            balance = remoteBalance.balance,
                            isAvailable = remoteBalance.isAvailable
                        )
                    }
                },
                accountId = this.account?.accountId,
                accountNo = this.account?.accountNo,
                accountType = this.account?.accountType,
                branchCode = this.account?.branchCode,
                cif = this.account?.cif,
                mcBit = this.account?.mcBit,
                productCode = this.account?.productCode,
                productName = this.account?.productName,
                accountName = this.account?.accountName,
                isActive = this.account?.isActive
            ),
            bankCard = BankCardEntity(
                number = this.pan,
                expiration = BankCardExpirationEntity(
                    expireInShortenPeriodFormat = this.expiredDate
                )
            ),
            tnc = TncEntity(
                code = this.tncIdentifier,
            ),
            onlineSessionId = this.onlineSessionId
        )
    }
}
