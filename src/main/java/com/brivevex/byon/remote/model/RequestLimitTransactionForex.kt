/*
 * Builds a forex transaction-limit request from domain entities, with every field nullable. The
 * outer fromEntity takes the source account and exchange spec, and delegates the account to
 * BankAccount.fromEntity, which maps each balance through RemoteAccountBalance.fromEntity. A null
 * entity at any level gives null fields rather than an exception.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.TransactionLimitSpecEntity

import json.JsonFieldName

class RequestLimitTransactionForex(
    val debitAccount: BankAccount? = null,
    val sellAmount: Amount? = null,
    val buyAmount: Amount? = null,
    val transactionCcy: String? = null
) {
    companion object {
        /**
         * Both amounts take their values from exchange rates: sellToIdrRate goes with the sell
         * currency code, and idrToUsdRate goes with the buy currency code. Because toString is
         * called on a nullable value, a missing rate becomes the text "null".
         */
        fun fromEntity(entity: TransactionLimitSpecEntity?) = RequestLimitTransactionForex(
            debitAccount = BankAccount.fromEntity(entity?.sourceAccount),
            sellAmount = Amount(
                entity?.transferSpec?.currencyExchange?.sellToIdrRate.toString(),
                entity?.transferSpec?.currencyExchange?.sellCurrency?.code
            ),
            buyAmount = Amount(
                entity?.transferSpec?.currencyExchange?.idrToUsdRate.toString(),
                entity?.transferSpec?.currencyExchange?.buyCurrency?.code
            ),
            transactionCcy = entity?.transferSpec?.amountCcy
        )
    }

    data class BankAccount(
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null
    ) {
        companion object {
            fun fromEntity(entity: BankAccountEntity?) = BankAccount(
                accountBalances = entity?.accountBalances?.map {
                    RemoteAccountBalance.fromEntity(it)
                },
                accountNo = entity?.accountNo,
                accountType = entity?.accountType,
                branchCode = entity?.branchCode,
                mcBit = entity?.mcBit
            )
        }
    }

    data class Amount(
        val value: String? = null,
        @JsonFieldName("ccy")
        val currency: String? = null,
    ) {
        companion object {
            /**
             * As above, a null entity or value gives the string "null" here.
             */
            fun fromEntity(entity: AmountEntity?) = Amount(
                entity?.value.toString(),
                entity?.currency?.code
            )
        }
    }
}
