/*
 * Turns a transaction-limit spec entity into the request object for a transaction-limit query. The
 * top-level fromEntity passes the spec's parts to the BankAccount and CrossTransaction converters,
 * and CrossTransaction passes on to CurrencyExchange, which builds two Amount objects, so one call
 * converts the whole tree. Every converter accepts a null entity and still returns an object
 * rather than null. Several properties carry a JsonFieldName whose name differs from the Kotlin
 * property name.
 */
package com.brivevex.byon.remote.model.requests.fundtransfer

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.CurrencyExchangeEntity
import com.brivevex.byon.data.entity.TransactionLimitSpecEntity
import com.brivevex.byon.data.entity.TransferSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import json.JsonFieldName

/**
 * The transfer details are held in transferSpec, which is tagged with the name crossTransaction;
 * only sourceAccount may be null.
 */
data class RequestGetTransactionLimit(
    val sourceAccount: BankAccount? = null,
    @field:JsonFieldName("crossTransaction")
    val transferSpec: CrossTransaction
) {
    data class BankAccount(
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val accountName: String? = null
    ) {
        companion object {
            /**
             * Each balance goes through RemoteAccountBalance.fromEntity in order, keeping the
             * count. A null entity or a null balance list gives a null list, not an empty one.
             */
            fun fromEntity(entity: BankAccountEntity?): BankAccount =
                BankAccount(
                    accountBalances = entity?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                    accountId = entity?.accountId,
                    accountNo = entity?.accountNo,
                    accountType = entity?.accountType,
                    branchCode = entity?.branchCode,
                    mcBit = entity?.mcBit,
                    productCode = entity?.productCode,
                    accountName = entity?.accountName
                )
        }
    }

    data class CrossTransaction(
        val amount: String? = null,
        val amountCcy: String? = null,
        val currencyExchange: CurrencyExchange? = null,
    ) {
        companion object {
            /**
             * Kotlin's toString on a nullable value returns the text "null", so a missing entity
             * or amount gives amount = "null" rather than a null field. A null entity also yields
             * a CurrencyExchange whose fields are all null.
             */
            fun fromEntity(entity: TransferSpecEntity?): CrossTransaction =
                CrossTransaction(
                    amount = entity?.amount.toString(),
                    amountCcy = entity?.amountCcy,
                    currencyExchange = CurrencyExchange.fromEntity(entity?.currencyExchange)
                )
        }
    }

    data class CurrencyExchange(
        @field:JsonFieldName("sellCcy")
        val sellCurrencyCode: String? = null,
        @field:JsonFieldName("buyCcy")
        val buyCurrencyCode: String? = null,
        @field:JsonFieldName("weakRate")
        val weakRateAmount: Amount? = null,
        @field:JsonFieldName("strongRate")
        val strongRateAmount: Amount? = null,
    ) {
        companion object {
            /**
             * Only the currency codes are copied, not the currency objects. Both rates always
             * become Amount objects, even when the entity or its rate is missing.
             */
            fun fromEntity(entity: CurrencyExchangeEntity?): CurrencyExchange =
                CurrencyExchange(
                    sellCurrencyCode = entity?.sellCurrency?.code,
                    buyCurrencyCode = entity?.buyCurrency?.code,
                    weakRateAmount = Amount.fromEntity(entity?.weakRateAmount),
                    strongRateAmount = Amount.fromEntity(entity?.strongRateAmount),
                )
        }
    }

    data class Amount(
        val value: String? = null,
        @field:JsonFieldName("ccy")
        val currency: String? = null,
    ) {
        companion object {
            /**
             * As with CrossTransaction.amount, a missing value becomes the string "null", while a
             * missing currency leaves currency null.
             */
            fun fromEntity(entity: AmountEntity?): Amount =
                Amount(
                    value = entity?.value.toString(),
                    currency = entity?.currency?.code,
                )
        }
    }

    companion object {

        /**
         * This is the entry point, and it yields a request even for a null spec.
         */
        fun fromEntity(entity: TransactionLimitSpecEntity?): RequestGetTransactionLimit =
            RequestGetTransactionLimit(
                sourceAccount = BankAccount.fromEntity(entity?.sourceAccount),
                transferSpec = CrossTransaction.fromEntity(entity?.transferSpec)
            )
    }
}
