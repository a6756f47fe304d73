package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.BankAccountEntity
import com.google.gson.annotations.SerializedName as b_2

data class RequestPtbcHistoryStatus(
    @b_2("accountNo") val accountNumber: String? = null,
    @b_2("accountCcy") val accountCurrency: String? = null
) {
    companion object {
        /**
         * A null entity gives a request with both fields null, as does a missing account number or
         * currency.
         */
        fun fromEntity(
            bankAccountEntity: BankAccountEntity?
        ): RequestPtbcHistoryStatus = RequestPtbcHistoryStatus(
            accountNumber = bankAccountEntity?.accountNo,
            accountCurrency = bankAccountEntity?.accountCcy,
        )
    }
}
