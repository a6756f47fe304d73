/*
 * Request body for a source-of-fund lookup, copied from a CurrenciesSelectionEntity; isSharia is
 * sent under the JSON key isSyariah.
 */
package com.brivevex.byon.remote.model.requests.secondarybonds

import com.brivevex.byon.data.entity.CurrenciesSelectionEntity
import com.google.gson.annotations.SerializedName

data class RequestSourceOfFund(
    val currencies: List<String>? = null,
    val transferServiceCode: String? = null,
    val transactionCurrencyCode: String? = null,
    @SerializedName("isSyariah")
    val isSharia: Boolean? = false
) {
    companion object {
        fun fromEntity(entity: CurrenciesSelectionEntity?): RequestSourceOfFund {
            // Values are passed by position, so a null entity or null isSharia gives null rather
            // than the false default, which applies only when omitted.
            return RequestSourceOfFund(
                entity?.currencies,
                entity?.transferServiceCode,
                entity?.transactionCurrencyCode,
                entity?.isSharia
            )
        }
    }
}
