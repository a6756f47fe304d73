/*
 * Carries the account number for a credit card installment list request, which Gson serializes
 * under the "accountNo" key.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.InstallmentSpecEntity
import com.google.gson.annotations.SerializedName

data class RequestGetCreditCardInstallmentList(
    @SerializedName("accountNo")
    val accountNumber: String? = null
) {
    companion object {
        /**
         * A null entity gives a request with a null account number.
         */
        fun fromEntity(entity: InstallmentSpecEntity?) = RequestGetCreditCardInstallmentList(
            entity?.accountNumber
        )
    }
}
