/*
 * Builds an account-status request body from a BankAccountEntity, copying its account number and
 * currency; Gson writes them under the keys accountNo and accountCcy.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.BankAccountEntity
import com.google.gson.annotations.SerializedName

data class RequestPtbcHistoryStatus(
    @SerializedName("accountNo") val accountNumber: String? = null,
    @SerializedName("accountCcy") val accountCurrency: String? = null
) {
    companion object {
        /**
         * A null entity gives a request with both fields null instead of throwing.
         */
        fun fromEntity(
            bankAccountEntity: BankAccountEntity?
        ): RequestPtbcHistoryStatus = RequestPtbcHistoryStatus(
            accountNumber = bankAccountEntity?.accountNo,
            accountCurrency = bankAccountEntity?.accountCcy,
        )
    }
}
