/*
 * Converts a DebitCardPrimaryAccountSpecEntity into a request object made only of nullable fields.
 * The outer fromEntity passes the current and new accounts to BankAccount.fromEntity, which copies
 * each account field and maps every balance through RemoteAccountBalance.fromEntity.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.DebitCardPrimaryAccountSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import json.JsonFieldName

/**
 * Every field defaults to null, so a request can be built with only some values. The otp value is
 * written under the JSON name responseCodeOTP through JsonFieldName.
 */
data class RequestAckDebitPrimaryAccount(
    val currentAccount: BankAccount? = null,
    val newAccount: BankAccount? = null,
    val currencies: List<String>? = null,
    val pan: String? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName("responseCodeOTP")
    val otp: String? = null
) {
    data class BankAccount(
        val productCode: String? = null,
        val accountName: String? = null,
        val productName: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null,
        val accountId: String? = null,
        val cif: String? = null,
        val accountBalances: List<RemoteAccountBalance>? = null
    ) {
        companion object {
            /**
             * A null entity still produces a BankAccount whose fields are all null, never null
             * itself. accountBalances stays null when the entity's list is null and becomes an
             * empty list when that list is empty.
             */
            fun fromEntity(entity: BankAccountEntity?) = BankAccount(
                productCode = entity?.productCode,
                accountName = entity?.accountName,
                productName = entity?.productName,
                accountNo = entity?.accountNo,
                accountType = entity?.accountType,
                branchCode = entity?.branchCode,
                mcBit = entity?.mcBit,
                accountId = entity?.accountId,
                cif = entity?.cif,
                accountBalances = entity?.accountBalances?.map {
                    RemoteAccountBalance.fromEntity(it)
                }
            )
        }
    }

    companion object {
        /**
         * A null spec still gives non-null currentAccount and newAccount objects whose fields are
         * all null, while currencies, pan, onlineSessionId and otp become null.
         */
        fun fromEntity(entity: DebitCardPrimaryAccountSpecEntity?) = RequestAckDebitPrimaryAccount(
            currentAccount = BankAccount.fromEntity(entity?.currentAccount),
            newAccount = BankAccount.fromEntity(entity?.newAccount),
            currencies = entity?.currencies,
            pan = entity?.pan,
            onlineSessionId = entity?.onlineSessionId,
            otp = entity?.otp
        )
    }
}
