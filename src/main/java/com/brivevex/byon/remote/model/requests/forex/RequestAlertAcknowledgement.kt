/*
 * Turns an AlertEntity into an acknowledgement request by flattening its nested parts.
 * CurrencyExchange takes the two currency codes and two rate amounts, and Period takes a menu
 * identifier and value. The outer fromEntity joins both with the ISO date strings and the action.
 * Each fromEntity accepts null and hands it down, so a missing alert still yields a request.
 */
package com.brivevex.byon.remote.model.requests.forex

import com.brivevex.byon.data.entity.AlertEntity
import com.brivevex.byon.data.entity.CurrencyExchangeEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.remote.model.requests.fundtransfer.RequestGetTransactionLimit

import json.JsonFieldName

data class RequestAlertAcknowledgement(
    val currencyExchange: CurrencyExchange? = null,
    val period: Period? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val action: String? = null
) {

    data class CurrencyExchange(
        @JsonFieldName("sellCcy") val sellCurrencyCode: String? = null,
        @JsonFieldName("buyCcy") val buyCurrencyCode: String? = null,
        @JsonFieldName("weakRate") val weakRateAmount: RequestGetTransactionLimit.Amount? = null,
        @JsonFieldName("strongRate") val strongRateAmount: RequestGetTransactionLimit.Amount? = null
    ) {

        companion object {

            /**
             * The rate amounts reuse the Amount type from the fund-transfer limit request, so any
             * change to that class also changes this payload.
             */
            fun fromEntity(entity: CurrencyExchangeEntity?) = CurrencyExchange(
                sellCurrencyCode = entity?.sellCurrency?.code,
                buyCurrencyCode = entity?.buyCurrency?.code,
                weakRateAmount = RequestGetTransactionLimit.Amount.fromEntity(entity?.weakRateAmount),
                strongRateAmount = RequestGetTransactionLimit.Amount.fromEntity(entity?.strongRateAmount)
            )
        }
    }

    data class Period(
        val code: String? = null,
        val value: String? = null
    ) {

        companion object {

            fun fromEntity(entity: MenuEntity?) = Period(
                code = entity?.identifier,
                value = entity?.value
            )
        }
    }

    companion object {

        /**
         * Nested parts are built even from a null alert: period becomes Period(null, null), not
         * null, and currencyExchange is likewise a non-null object.
         */
        fun fromEntity(entity: AlertEntity?) = RequestAlertAcknowledgement(
            currencyExchange = CurrencyExchange.fromEntity(entity?.currencyExchange),
            period = Period.fromEntity(entity?.period),
            startDate = entity?.startDateInIso,
            endDate = entity?.endDateInIso,
            action = entity?.action
        )
    }
}
