/*
 * Builds the request body for verifying a mutual fund purchase amount from a
 * MutualFundBuySpecEntity. fromEntity copies the entity's total amount, recurring and fee flags
 * and product id, and leaves every field null when the entity is null. Gson turns the fields into
 * JSON, with totalAmount written through StringToBigDecimalTypeAdapter.
 */
package com.brivevex.byon.remote.model.requests.mutualfund

import com.brivevex.byon.data.entity.MutualFundBuySpecEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter

data class RequestVerifyAmount(
        @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
        val totalAmount: BigDecimal? = null,

        val clientCode: String? = null,

        val isRecurringPurchase: Boolean? = null,
        val isIncludeFee: Boolean? = null,

        val productId: Int? = null
) {
    companion object {
        /**
         * The ?. chain never throws on missing data: a null entity, a null clientCodes list or an
         * empty list all leave clientCode null.
         */
        fun fromEntity(entity: MutualFundBuySpecEntity?): RequestVerifyAmount {
            val totalAmount = entity?.totalAmount
            // Only the first client code of the entity is sent
            val clientCode = entity?.clientCodes?.firstOrNull()?.clientCode
            val isRecurringPurchase = entity?.isRecurringPurchase
            val isIncludeFee = entity?.isIncludeFee
            val productId = entity?.productId
            return RequestVerifyAmount(totalAmount, clientCode, isRecurringPurchase, isIncludeFee, productId)
        }
    }

    override fun toString(): String {
        return "RequestVerifyAmount(" +
                "totalAmount=$totalAmount, " +
                "clientCode=$clientCode, " +
                "isRecurringPurchase=$isRecurringPurchase, " +
                "isIncludeFee=$isIncludeFee, " +
                "productId=$productId" +
                ")"
    }
}
