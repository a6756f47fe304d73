/*
 * Converts a transfer spec entity into a remitter-info request that Gson serialises. The top-level
 * fromEntity copies the amount, currency, bank code and beneficiary id, then hands the exchange
 * data to CurrencyExchange.fromEntity. That method in turn builds two Amount objects, one for the
 * weak rate and one for the strong rate. Each level accepts a null entity and still returns an
 * object, so the nested structure is always present even when the source data is missing.
 */
package com.brivevex.byon.remote.model.requests.fundtransfer

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyExchangeEntity
import com.brivevex.byon.data.entity.TransferSpecEntity
import com.google.gson.annotations.SerializedName

data class RequestRemitterInfo(
    val amount: String? = null,
    val amountCcy: String? = null,
    val currencyExchange: CurrencyExchange? = null,
    val swiftCode: String? = null,
    val beneficiaryId: String? = null
) {
    /**
     * JSON keys come from the SerializedName annotations, so the wire names differ from the
     * property names; for example, sellCurrencyCode is sent as sellCcy.
     */
    data class CurrencyExchange(
        @SerializedName("sellCcy")
        val sellCurrencyCode: String? = null,
        @SerializedName("buyCcy")
        val buyCurrencyCode: String? = null,
        @SerializedName("weakRate")
        val weakRateAmount: Amount? = null,
        @SerializedName("strongRate")
        val strongRateAmount: Amount? = null
    ) {
        companion object {
            /**
             * Only the currency codes are kept from the sell and buy currency objects.
             */
            fun fromEntity(entity: CurrencyExchangeEntity?): CurrencyExchange {
                return CurrencyExchange(
                    sellCurrencyCode = entity?.sellCurrency?.code,
                    buyCurrencyCode = entity?.buyCurrency?.code,
                    weakRateAmount = Amount.fromEntity(entity?.weakRateAmount),
                    strongRateAmount = Amount.fromEntity(entity?.strongRateAmount)
                )
            }
        }
    }

    data class Amount(
        val value: String? = null,
        @SerializedName("ccy")
        val currency: String? = null
    ) {
        companion object {
            fun fromEntity(entity: AmountEntity?): Amount {
                return Amount(
                    value = entity?.value.toString(),
                    currency = entity?.currency?.code
                )
            }
        }
    }

    companion object {
        fun fromEntity(entity: TransferSpecEntity?): RequestRemitterInfo {
            return RequestRemitterInfo(
                amount = entity?.amount.toString(),
                amountCcy = entity?.amountCcy,
                swiftCode = entity?.bankCode,
                beneficiaryId = entity?.beneficiaryId,
                currencyExchange = CurrencyExchange.fromEntity(entity?.currencyExchange)
            )
        }
    }
}
