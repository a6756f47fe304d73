/*
 * Builds the request for validating a debit card's primary-account change from a stored spec
 * entity. The outer factory passes the spec's current and new accounts through the nested account
 * factory. That factory copies each account field and converts every balance with
 * RemoteAccountBalance.fromEntity. Null input at either level still yields an object rather than
 * null.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.DebitCardPrimaryAccountSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance

data class RequestValidateDebitPrimaryAccount(
    val currentAccount: BankAccount? = null,
    val newAccount: BankAccount? = null,
    val currencies: List<String>? = null,
    val pan: String? = null
) {
    companion object {

        /**
         * A null spec still gives non-null currentAccount and newAccount, each a BankAccount with
         * every field null, because the nested factory never returns null. currencies and pan come
         * straight from the spec.
         */
        fun fromEntity(entity: DebitCardPrimaryAccountSpecEntity?): RequestValidateDebitPrimaryAccount {
            return RequestValidateDebitPrimaryAccount(
                currentAccount = BankAccount.fromEntity(entity?.currentAccount),
                newAccount = BankAccount.fromEntity(entity?.newAccount),
                currencies = entity?.currencies,
                pan = entity?.pan
            )
        }
    }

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
                    accountBalances = entity?.accountBalances?.map {
                        RemoteAccountBalance.fromEntity(it)
                    }
                )
            }
        }

    }

}
