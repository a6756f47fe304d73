/*
 * Builds a request body that pairs a card's current and new primary accounts with its card number
 * and currencies. The outer factory maps each account entity through the nested BankAccount
 * factory, which maps each balance through RemoteAccountBalance.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.DebitCardPrimaryAccountSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance

data class RequestSummaryDebitPrimaryAccount(
        val currentAccount: BankAccount? = null,
        val newAccount: BankAccount? = null,
        val currencies: List<String>? = null,
        val pan: String? = null
) {
    companion object {
        /**
         * Both accounts are always built, even for a null entity, so currentAccount and newAccount
         * are never null here; only their inner fields can be.
         */
        fun fromEntity(entity: DebitCardPrimaryAccountSpecEntity?): RequestSummaryDebitPrimaryAccount {
            return RequestSummaryDebitPrimaryAccount(
                    currentAccount = BankAccount.fromEntity(entity?.currentAccount),
                    newAccount = BankAccount.fromEntity(entity?.newAccount),
                    currencies = entity?.currencies,
                    pan = entity?.pan
            )
        }
    }

    /**
     * Flat copy of an account entity's fields, with balances converted one element at a time.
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
        companion object {
            /**
             * A null entity or null balance list gives null accountBalances, while an empty list
             * stays empty; a null entity returns an object with every field null.
             */
            fun fromEntity(entity: BankAccountEntity?): BankAccount {
                return BankAccount(
                        productCode = entity?.productCode,
                        accountName = entity?.accountName,
                        productName = entity?.productName,
                        accountNo = entity?.accountNo,
                        accountType = entity?.accountType,
                        branchCode = entity?.branchCode,
                        mcBit = entity?.mcBit,
                        accountId = entity?.accountId,
                        cif = entity?.cif,
                        accountBalances = entity?.accountBalances?.map { balance -> RemoteAccountBalance.fromEntity(balance) }
                )
            }
        }
    }
}
