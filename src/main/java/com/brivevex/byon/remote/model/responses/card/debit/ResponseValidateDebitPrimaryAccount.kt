/*
 * Carries the response to validating a change of a debit card's primary account and converts it
 * into a data-layer entity. The current account goes through the nested BankAccount mapper and the
 * new account through RemoteBankAccount's, while currencies, pan and session id pass through
 * unchanged.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.DebitCardPrimaryAccountSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteBankAccount

data class ResponseValidateDebitPrimaryAccount(
    val currentAccount: BankAccount? = null,
    val newAccount: RemoteBankAccount? = null,
    val currencies: List<String>? = null,
    val pan: String? = null,
    val onlineSessionId: String? = null
) {

    /**
     * Each account is converted only when present, so a missing account stays null in the entity
     * instead of causing an error.
     */
    fun toEntity(): DebitCardPrimaryAccountSpecEntity {
        return DebitCardPrimaryAccountSpecEntity(
            currentAccount = currentAccount?.toEntity(),
            newAccount = newAccount?.toEntity(),
            currencies = currencies,
            pan = pan,
            onlineSessionId = onlineSessionId
        )
    }

    /**
     * The current account is read with this nested shape rather than RemoteBankAccount, which is
     * used only for the new account.
     */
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

        fun toEntity(): BankAccountEntity {
            // Each balance is mapped by its own toEntity in the same order; a null list stays null
            // and an empty list stays empty.
            val accountBalanceEntity = accountBalances?.map { accountBalance ->
                accountBalance.toEntity()
            }

            return BankAccountEntity(
                accountName = accountName,
                accountNo = accountNo,
                productCode = productCode,
                productName = productName,
                accountType = accountType,
                branchCode = branchCode,
                mcBit = mcBit,
                accountId = accountId,
                cif = cif,
                accountBalances = accountBalanceEntity
            )
        }
    }
}
