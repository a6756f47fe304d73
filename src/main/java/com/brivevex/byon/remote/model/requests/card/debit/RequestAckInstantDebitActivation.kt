/*
 * Builds the request body for acknowledging an instant debit card activation from a
 * CreateDebitCardSpecEntity, copying the linked account, the card number and expiry, the terms
 * version, the online session id and the OTP. Every field is nullable with a null default, so a
 * missing part of the entity yields null values rather than an error.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import json.JsonFieldName

data class RequestAckInstantDebitActivation(
    val account: BankAccount? = null,
    val pan: String? = null,
    val expiredDate: String? = null,
    @field:JsonFieldName("tacId")
    val tncIdentifier: String? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName("responseCodeOTP")
    val otp: String? = null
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
        val isActive: Boolean? = null
    )

    companion object {
        /**
         * A BankAccount is always created, even for a null entity, and then all of its fields are
         * null. Balances are converted one by one through RemoteAccountBalance.fromEntity.
         */
        fun fromEntity(entity: CreateDebitCardSpecEntity?) =
            RequestAckInstantDebitActivation(
                account = RequestAckInstantDebitActivation.BankAccount(
                    accountName = entity?.account?.accountName,
                    accountBalances = entity?.account?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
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
                tncIdentifier = entity?.tnc?.version,
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp
            )
    }
}
