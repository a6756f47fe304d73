/*
 * Builds a forex prebook-validation request holding a sell amount and a buy amount, each a value
 * string with a currency code sent as ccy, either from an AmountEntity or from the exchange rates
 * of a TransactionLimitSpecEntity.
 */
package com.brivevex.byon.remote.model.requests.forex

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.TransactionLimitSpecEntity
import json.JsonFieldName

data class RequestForexPrebookValidation(
    val sellAmount: Amount? = null,
    val buyAmount: Amount? = null
) {
    data class Amount(
        val value: String? = null,
        @JsonFieldName("ccy")
        val currency: String? = null
    ) {
        companion object {
            /**
             * A null entity or value gives toString the text "null" rather than an empty string,
             * while a missing currency stays null.
             */
            fun fromEntity(entity: AmountEntity?): Amount {
                return Amount(
                    entity?.value.toString(),
                    entity?.currency?.code
                )
            }
        }
    }

    companion object {
        // Sell amount takes the sell-to-IDR rate, buy amount the IDR-to-USD rate of the currency exchange.
        fun fromEntity(entity: TransactionLimitSpecEntity?): RequestForexPrebookValidation {
            // A null anywhere in the transferSpec chain leaves that side's currency null and its
            // value the string "null".
            val sellAmountCurrency = entity?.transferSpec?.currencyExchange?.sellCurrency?.code
            val sellAmountValue = entity?.transferSpec?.currencyExchange?.sellToIdrRate
            val sellAmount = Amount(sellAmountValue.toString(), sellAmountCurrency)
            val buyAmountCurrency = entity?.transferSpec?.currencyExchange?.buyCurrency?.code
            val buyAmountValue = entity?.transferSpec?.currencyExchange?.idrToUsdRate
            val buyAmount = Amount(buyAmountValue.toString(), buyAmountCurrency)
            return RequestForexPrebookValidation(sellAmount, buyAmount)
        }
    }
}
