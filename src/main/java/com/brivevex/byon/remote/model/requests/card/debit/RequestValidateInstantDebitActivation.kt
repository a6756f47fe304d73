/*
 * Builds the request body for validating an instant debit card activation from a card creation
 * spec entity. The companion factory copies the entity's account details into the nested
 * BankAccount, takes the card number, the short-format expiry and the terms version, and leaves
 * every other field null. All properties are nullable and default to null, and the terms
 * identifier is annotated with the JSON field name tacId.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import json.JsonFieldName

/**
 * Remote validate instant debit activation request
 */
data class RequestValidateInstantDebitActivation(
    val account: BankAccount? = null,
    val pan: String? = null,
    val expiredDate: String? = null,
    @JsonFieldName("tacId")
    val tncIdentifier: String? = null
) {
    /**
     * Bank account data
     */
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
        val isActive: Boolean? = null
    )

    companion object {
        /**
         * A null entity or null nested parts do not fail: safe calls turn every missing value into
         * null, but the account is still a non-null BankAccount whose fields are all null.
         */
        fun fromEntity(entity: CreateDebitCardSpecEntity?): RequestValidateInstantDebitActivation {
            return RequestValidateInstantDebitActivation(
                account = BankAccount(
                    accountName = entity?.account?.accountName,
                    accountBalances = entity?.account?.accountBalances?.map {
                        // Each balance entity is converted one-to-one in list order, and a null
                        // balances list stays null rather than becoming empty.
                        RemoteAccountBalance.fromEntity(it)
                    },
                    productCode = entity?.account?.productCode,
                    productName = entity?.account?.productName,
                    accountNo = entity?.account?.accountNo,
                    accountType = entity?.account?.accountType,
                    branchCode = entity?.account?.branchCode,
                    cif = entity?.account?.cif,
                    mcBit = entity?.account?.mcBit,
                    accountId = entity?.account?.accountId,
                    isActive = entity?.account?.isActive
                ),
                pan = entity?.bankCard?.number,
                expiredDate = entity?.bankCard?.expiration?.expireInShortenPeriodFormat,
                tncIdentifier = entity?.tnc?.version
            )
        }
    }
}
